/*
 * Function object that returns the OpenInfo value held by a Restaurant.
 */
package model

object RestaurantOpenInfoGetter : (Restaurant) -> OpenInfo {
    override fun invoke(p1: Restaurant): OpenInfo = p1.openInfo
}
