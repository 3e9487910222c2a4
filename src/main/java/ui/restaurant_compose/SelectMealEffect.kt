/*
 * Resolves a requested food id against the restaurant's menu and sends a SelectFood message for
 * it.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

import app.send

import core.CartMsg

import model.FoodId
import model.Restaurant
import model.RestaurantLocality
import model.orderRestaurant

suspend fun selectMealEffect(restaurant: Restaurant,
                             foodID: MutableState<FoodId?>,
                             locality: RestaurantLocality,
                             id: FoodId) {
    // Searches the items of every category and takes the first one whose id value matches. When
    // none matches, food is null and SelectFood is still sent with a null item.
    val food = restaurant.menu.flatMap {
        it.items
    }.firstOrNull {
        it.food.id.value == id.value
    }.let {
        it?.food
    }

    foodID.value = null

    send(CartMsg.SelectFood(
            restaurant = orderRestaurant(restaurant),
            item = food,
            locality = locality
    ))
}
