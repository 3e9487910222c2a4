/*
 * Returns a reload callback that requests the restaurant and, for grocery services, also its
 * grocery listing.
 */
package ui.restaurant_compose

import api.BistroError
import app.send
import core.RestaurantMsg
import functional.State
import functional.getValueOrNull
import model.GroceryFilter
import model.Restaurant
import model.RestaurantId
import model.RestaurantLocality
import model.ServiceType

/**
 * The trailing Unit makes the returned lambda's type () -> Unit.
 */
fun loadRestaurantAction(id: RestaurantId, locality: RestaurantLocality, restaurant: State<BistroError, Restaurant>) = {
    send(RestaurantMsg.LoadRestaurant(id, locality))

    // Grocery stores also reload the first category page
    if (restaurant.getValueOrNull()?.type == ServiceType.Groceries) {
        // When the category list is null or empty, the page filter falls back to category id 0L.
        send(
            RestaurantMsg.LoadGroceries(
                id,
                GroceryFilter.PageFilter(restaurant.getValueOrNull()?.categories?.firstOrNull()?.id ?: 0L),
                RestaurantMsg.LoadGroceries.Reset.Only
            )
        )
    }

    Unit
}
