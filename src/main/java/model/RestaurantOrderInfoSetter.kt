/*
 * Function object that returns a copy of a Restaurant with its OrderInfo replaced.
 */
package model

object RestaurantOrderInfoSetter : (Restaurant, OrderInfo) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: OrderInfo): Restaurant =
        prop1.copy(orderInfo = prop2)
}
