/*
 * Function object that returns the name string of a Restaurant.
 */
package model

object RestaurantNameGetter : (Restaurant) -> String {
    override fun invoke(p1: Restaurant): String {
        return p1.name
    }
}
