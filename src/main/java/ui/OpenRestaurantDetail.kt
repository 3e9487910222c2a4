/*
 * Opens a restaurant detail from search, possibly after a confirmation dialog.
 * openRestaurantDetail reads AppState once and takes the restaurant's delivery locality, falling
 * back to the search locality. It then shows the preorder dialog, shows the later-delivery dialog,
 * or opens startRestaurantDetailCompose straight away. Both dialogs make that same call from their
 * positive button with the locality wrapped in RestaurantLocality.Locality; the negative button
 * opens nothing.
 */
package ui

import android.view.View
import app.AppState
import app.state
import common.dialog
import common.formattedString
import common.getActivity
import common.string
import java.util.Date
import model.DeliveryLocality
import model.FoodId
import model.MerchandiseType
import model.RestaurantId
import model.RestaurantLocality
import model.SearchResults
import model.getDeliveryLocality
import sk.evlenex.bistro.R
import ui.restaurant_compose.startRestaurantDetailCompose

/**
 * Opens a restaurant from a search card the way ProductItemAction opens it from a product row: a
 * closed restaurant taking preorders asks first, one that starts delivering later tells so first.
 */
fun openRestaurantDetail(view: View, restaurantId: RestaurantId, restaurantName: String, canPreorder: Boolean, isOpen: Boolean,
                         opensAt: Date?, deliveryStart: Date?, foodId: FoodId?, opener: SearchResults, merchandiseType: MerchandiseType) {
    // A single snapshot of state; changes made after this call do not affect the choice made here.
    val appState: AppState = state.value()
    // Localities are keyed by the restaurant's sefName.
    val locality = appState.restaurantLocality[restaurantId.sefName]
    val deliveryLocality = locality?.getDeliveryLocality() ?: appState.searchLocality
    // The preorder case is checked first, so a restaurant that can preorder and has a future
    // opensAt gets this dialog even when isOpen is true. An opensAt equal to the current
    // millisecond still counts. Example: opensAt 18:00 and now 17:30 gives the dialog; opensAt
    // 17:00 falls through.
    if (canPreorder && opensAt != null && opensAt.time >= Date().time) {
        showPreorderInfo(view, restaurantId, opensAt, foodId, deliveryLocality, opener, restaurantName, merchandiseType)
    } else if (isOpen && deliveryStart != null && deliveryStart.time >= Date().time) {
        // MerchandiseType.Restaurant gets the restaurant wording; every other type gets the shop
        // wording.
        val laterDeliveryText = view.formattedString(
            if (merchandiseType == MerchandiseType.Restaurant) R.string.restaurant_later_delivery else R.string.shop_later_delivery,
            restaurantName, deliveryStart, deliveryStart.hoursAndMinutes, deliveryStart.hoursAndMinutes)
        showLaterDelivery(view, restaurantId, laterDeliveryText, foodId, deliveryLocality, opener, restaurantName, merchandiseType)
    } else {
        // Opening directly passes the stored RestaurantLocality when there is one; the dialogs
        // always wrap the plain DeliveryLocality they were given.
        view.getActivity().startRestaurantDetailCompose(restaurantId, restaurantName,
            locality ?: RestaurantLocality.Locality(appState.searchLocality), null, foodId)
    }
}

/**
 * The restaurant is closed but takes preorders from opensAt; confirming opens its detail.
 */
fun showPreorderInfo(view: View, restaurantId: RestaurantId, opensAt: Date, foodId: FoodId?, locality: DeliveryLocality,
                     opener: SearchResults, restaurantName: String, merchandiseType: MerchandiseType) {
    // Chooses between restaurant and shop wording for both the title and the message.
    val restaurant = merchandiseType == MerchandiseType.Restaurant
    view.context.dialog(
        title = view.string(if (restaurant) R.string.preorder_title else R.string.preorder_title_shop),
        message = view.formattedString(if (restaurant) R.string.preorder_text else R.string.preorder_text_shop, opensAt.hoursAndMinutes),
        positiveText = view.string(R.string.preorder_confirm),
        negativeText = view.string(R.string.preorder_cancel),
        onPositive = {
            view.getActivity().startRestaurantDetailCompose(restaurantId, restaurantName, RestaurantLocality.Locality(locality), null, foodId)
        }
    )
}

/**
 * The restaurant is open but delivers only later (text says when); confirming opens its detail.
 */
fun showLaterDelivery(view: View, restaurantId: RestaurantId, text: String, foodId: FoodId?, locality: DeliveryLocality,
                      opener: SearchResults, restaurantName: String, merchandiseType: MerchandiseType) {
    // The dialog has no title; the caller-formatted text carries the whole explanation.
    view.context.dialog(
        message = text,
        positiveText = view.context.getString(android.R.string.ok),
        negativeText = view.string(R.string.preorder_cancel),
        onPositive = {
            view.getActivity().startRestaurantDetailCompose(restaurantId, restaurantName, RestaurantLocality.Locality(locality), null, foodId)
        }
    )
}
