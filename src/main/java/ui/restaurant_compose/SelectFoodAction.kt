/*
 * Adds a chosen meal to the cart by sending a SelectFood message with the restaurant and locality.
 */
package ui.restaurant_compose

import app.send
import core.CartMsg
import model.Restaurant
import model.RestaurantLocality
import model.SelectableFood
import model.orderRestaurant

class SelectFoodAction(private val rst: Restaurant,
                       private val locality: RestaurantLocality
) : (SelectableFood.Meal) -> Unit {
    override fun invoke(item: SelectableFood.Meal) {
        // Only the meal's food is passed on.
        send(CartMsg.SelectFood(orderRestaurant(rst), item.food, locality))
    }
}
