/*
 * Decides what a tap on a product row in search results does, reading the current app state to
 * find the restaurant's saved locality and then taking one of three paths. If preordering is
 * allowed and the opening time is still ahead, a preorder prompt is shown. Otherwise, if the
 * restaurant is open but delivery starts in the future, a later-delivery notice is shown. In all
 * other cases the restaurant detail opens with the product preselected. On every path the saved
 * restaurant locality is used when present, and the search locality when not.
 */
package ui

import android.view.View
import app.AppState
import app.state
import common.formattedString
import common.getActivity
import model.DeliveryLocality
import model.FulltextProduct
import model.MerchandiseType
import model.RestaurantId
import model.RestaurantLocality
import model.SearchResults
import model.getDeliveryLocality
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantProductBinding
import ui.restaurant_compose.startRestaurantDetailCompose
import java.util.Date

internal class ProductItemAction(private val restaurantId: RestaurantId,
                                 private val canPreorder: Boolean,
                                 private val opensAt: Date?,
                                 private val product: FulltextProduct,
                                 private val itemView: View,
                                 private val opener: SearchResults,
                                 private val restaurantName: String,
                                 private val merchandiseType: MerchandiseType,
                                 private val isOpen: Boolean,
                                 private val deliveryStart: Date?,
                                 private val binding: RestaurantProductBinding) : (Boolean) -> Unit {
    override fun invoke(ordersOpenChanged: Boolean) {

        val appState: AppState = state.value()
        // The lookup is keyed by sefName and is null when no locality is stored for this
        // restaurant, so each branch falls back to searchLocality.
        val locality = appState.restaurantLocality[restaurantId.sefName]
        val searchLocality: DeliveryLocality = appState.searchLocality

        // A null opensAt becomes 0, which is never at or after the current time. The preorder
        // branch therefore needs a known future opening, so the !! on the next line cannot throw.
        if (canPreorder && (opensAt?.time ?: 0L) >= Date().time) {
            showPreorderInfo(itemView, restaurantId, opensAt!!, product.id, locality?.getDeliveryLocality()
                    ?: searchLocality, opener, restaurantName, merchandiseType)
        } else if (isOpen && deliveryStart != null && deliveryStart.time >= Date().time) {
            // Only MerchandiseType.Restaurant gets the restaurant wording; every other type gets
            // the shop string. The delivery start's hours and minutes are passed twice as format
            // arguments.
            val laterDeliveryText = if (merchandiseType == MerchandiseType.Restaurant) {
                binding.formattedString(R.string.restaurant_later_delivery, restaurantName, deliveryStart, deliveryStart.hoursAndMinutes, deliveryStart.hoursAndMinutes)
            } else {
                binding.formattedString(R.string.shop_later_delivery, restaurantName, deliveryStart, deliveryStart.hoursAndMinutes, deliveryStart.hoursAndMinutes)
            }
            showLaterDelivery(itemView, restaurantId, laterDeliveryText, product.id, locality?.getDeliveryLocality()
                    ?: searchLocality, opener, restaurantName, merchandiseType)
        } else {
            // This is the fallback, for example when the place is closed without preorder, or open
            // with deliveryStart null or already past. A missing stored locality is wrapped from
            // the search locality.
            binding.getActivity().startRestaurantDetailCompose(restaurantId, restaurantName,
                    locality ?: RestaurantLocality.Locality(searchLocality), null, product.id)
        }
    }
}
