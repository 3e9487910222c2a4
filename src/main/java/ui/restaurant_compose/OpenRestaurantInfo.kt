package ui.restaurant_compose

import android.content.Context
import model.Restaurant
import model.RestaurantLocality
import ui.restaurant_compose.info.startRestaurantInfoCmp

class OpenRestaurantInfo(
    private val context: Context,
    private val rst: Restaurant,
    private val locality: RestaurantLocality,
) : () -> Unit {
    override fun invoke() {
        // Always passes true for openActions, with the locality given at
        // construction.
        context.startRestaurantInfoCmp(
            rst.id,
            restaurantLocality = locality,
            openActions = true
        )
    }
}
