/*
 * Function object that returns the OrderInfo value held by a Restaurant.
 */
package model

object RestaurantOrderInfoGetter : (Restaurant) -> OrderInfo {
    override fun invoke(p1: Restaurant): OrderInfo = p1.orderInfo
}
