/*
 * Requests a restaurant load for the given id and locality when run.
 */
package ui.restaurant_compose

import app.send
import core.RestaurantMsg
import model.RestaurantId
import model.RestaurantLocality

suspend fun loadRestaurantEffect(id: RestaurantId, locality: RestaurantLocality) {
    send(RestaurantMsg.LoadRestaurant(id, locality))
}
