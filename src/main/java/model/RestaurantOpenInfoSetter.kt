/*
 * Function object that returns a copy of a Restaurant with its OpenInfo replaced.
 */
package model

object RestaurantOpenInfoSetter : (Restaurant, OpenInfo) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: OpenInfo): Restaurant =
        prop1.copy(openInfo = prop2)
}
