/*
 * Sets the shared dialog state to a FoodItemPreview for the chosen food, built from the held
 * restaurant and locality.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import model.Restaurant
import model.RestaurantLocality
import model.SelectableFood
import model.orderRestaurant

class FoodPreviewHandlerAlt(
    private val dialog: MutableState<RestaurantDetailDialog?>,
    private val rst: Restaurant,
    private val locality: RestaurantLocality
) : (SelectableFood) -> Unit {

    override fun invoke(it: SelectableFood) {
        // Replaces whatever dialog value was stored before.
        dialog.value = RestaurantDetailDialog.FoodItemPreview(it, orderRestaurant(rst), locality)
    }
}
