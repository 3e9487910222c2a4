/*
 * Opens the food preview dialog for a chosen food by writing a FoodItemPreview into the shared
 * dialog state.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import model.Restaurant
import model.RestaurantLocality
import model.SelectableFood
import model.orderRestaurant

class FoodPreviewHandler(private val dialog: MutableState<RestaurantDetailDialog?>,
                         private val rst: Restaurant,
                         private val locality: RestaurantLocality
) : (SelectableFood) -> Unit {

    override fun invoke(it: SelectableFood) {
        // orderRestaurant(rst) is evaluated again on every selection rather than once at
        // construction.
        dialog.value = RestaurantDetailDialog.FoodItemPreview(it, orderRestaurant(rst), locality)
    }
}
