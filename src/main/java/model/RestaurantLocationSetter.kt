/*
 * Function object that returns a copy of a Restaurant with location set to a LatLon, which cannot
 * be null.
 */
package model

object RestaurantLocationSetter : (Restaurant, LatLon) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: LatLon): Restaurant =
        prop1.copy(location = prop2)
}
