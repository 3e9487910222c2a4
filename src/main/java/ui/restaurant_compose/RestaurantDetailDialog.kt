/*
 * Describes every dialog the restaurant detail UI can raise as one sealed hierarchy, so code that
 * shows dialogs can handle each case in an exhaustive when. Each variant carries just the data its
 * dialog needs.
 */
package ui.restaurant_compose

import model.OrderRestaurant
import model.RestaurantCompensation
import model.RestaurantId
import model.RestaurantLocality
import model.SelectableFood

sealed class RestaurantDetailDialog {
    data class FoodNotAvailableDialog(
        val message: String
    ) : RestaurantDetailDialog()

    data class CompensationDialog(
        val compensation: RestaurantCompensation
    ) : RestaurantDetailDialog()

    /**
     * This variant has no fields, so it is a single shared object rather than a data class;
     * ClosedRestaurantDialog is built the same way.
     */
    object UnexpectedErrorDialog : RestaurantDetailDialog()

    data class RestaurantDelayDialog(
        val delayText: String
    ) : RestaurantDetailDialog()

    data class ClosedErrorDialog(
        val title: String,
        val message: String
    ) : RestaurantDetailDialog()

    data class InvalidProductDialog(
        val restaurantID: RestaurantId,
        val title: String,
        val message: String
    ) : RestaurantDetailDialog()

    object ClosedRestaurantDialog : RestaurantDetailDialog()
    data class PreorderDialog(val openFrom: String) : RestaurantDetailDialog()

    data class FoodItemPreview(
        val foodItem: SelectableFood,
        val orderRestaurant: OrderRestaurant,
        val locality: RestaurantLocality
    ) : RestaurantDetailDialog()
}
