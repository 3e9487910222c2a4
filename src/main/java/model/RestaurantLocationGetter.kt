/*
 * Function object that reads a Restaurant's location, which is null when no LatLon is set.
 */
package model

object RestaurantLocationGetter : (Restaurant) -> LatLon? {
    override fun invoke(p1: Restaurant): LatLon? {
        return p1.location
    }
}
