/*
 * Defines the closed set of messages, each a BaseMsg, that carry requests and user actions
 * together with the input each one needs. Payload-free messages are singleton objects, so every
 * use refers to the same instance. Data classes compare by their fields, while plain classes
 * compare by identity even when their arguments match.
 */
package core

import core.model.DsaRefType
import core.model.DsaReport

import gr.BaseMsg

import model.CartHash
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.FoodId
import model.LatLon
import model.LogoutUserData
import model.NotificationSettingsInput
import model.RestaurantId
import model.RestaurantSef
import model.SearchFilter

/**
 * Because the class is sealed, every subtype is declared here, so a `when` over Msg can cover all
 * cases without an else branch.
 */
sealed class Msg : BaseMsg {

    object LoadRestaurants : Msg()

    object LoadFilters : Msg()

    /**
     * onlyMunicipality defaults to false, so callers that pass only the entry text get that value.
     */
    class LoadLocalitySuggestions(val entry: String, val onlyMunicipality: Boolean = false) : Msg()

    class LoadLocalityForAddress(val city: String, val street: String) : Msg()

    object LoadCuisinesAndPromos : Msg()

    data class LocationFromGPS(val latLon: LatLon) : Msg()

    /**
     * refresh defaults to false, and the same default appears on SearchFulltextRestaurants and
     * LoadRestaurantsWithDailyMenu.
     */
    class SearchFulltextProducts(val filter: SearchFilter, val refresh: Boolean = false) : Msg()

    class SearchFulltextRestaurants(val filter: SearchFilter, val refresh: Boolean = false) : Msg()

    class LoadRestaurantsWithFilter(val locality: DeliveryLocalityKey,
                                    val filterParameters: String,
    ) : Msg()

    /**
     * Unlike LoadRestaurantsWithFilter, the locality here is a nullable String rather than a
     * DeliveryLocalityKey, so it may be absent.
     */
    class LoadRestaurantsWithFilterWithoutLocality(val locality: String?, val filterParameters: String) : Msg()

    class LoadRestaurantsWithDailyMenu(val filter: SearchFilter, val refresh: Boolean = false) : Msg()

    class LoadRestaurantCountForFilter(val filter: SearchFilter) : Msg()

    class ChangeFilter(val filter: SearchFilter) : Msg()

    class OpenTopRestaurants(val filter: SearchFilter, val locality: DeliveryLocalityKey) : Msg()

    class ChangeLocality(val address: DeliveryLocality) : Msg()

    class RestaurantTipLocation(val location: DeliveryLocalityKey) : Msg()

    class SendRestaurantTip(val restaurantName: String, val location: DeliveryLocalityKey, val email: String, val comment: String) : Msg()

    class UpdateApplication(val text: String) : Msg()

    data class LoadDsaReasons(val type: DsaRefType) : Msg()

    data class SendDsaReport(val report: DsaReport) : Msg()

    object ClearDsaReportState : Msg()

    object UpdateApplicationClean : Msg()

    object UpdateDialog : Msg()

    object LoadNotificationSettings : Msg()

    object ResetNotificationSettings : Msg()

    class SaveNotificationSettings(val selectedValues: List<NotificationSettingsInput>) : Msg()

    /**
     * cartHash is optional and defaults to null, so a token can be sent without a cart.
     */
    class RegisterPushToken(val token: String, val cartHash: CartHash? = null) : Msg()

    class UpsellCousineAddFilter(val name: String) : Msg()

    object UpsellCousineRemoveFilters : Msg()

    class UpsellInCartShowItem(val id: FoodId) : Msg()

    object UpsellInCartReset : Msg()

    object ResetUpsellSwitcherToHide : Msg()

    class LoadRestaurantDeliveryTimes(val restaurantId: RestaurantId) : Msg()

    object LoadRestaurantsDeliveryTimes : Msg()

    class SwitchHideShowCategory(val categorySefName: String) : Msg()

    object LoadForYouSection : Msg()

    class LogoutUserDialog(val data: LogoutUserData) : Msg()

    /**
     * As a data class, two SearchProduct messages with the same type and query are equal and share
     * a hash code.
     */
    data class SearchProduct(val type: RestaurantSef, val query: String) : Msg()
}
