/*
 * Function object that returns the onlyTakeaway flag stored on a Restaurant.
 */
package model

object RestaurantOnlyTakeawayGetter : (Restaurant) -> Boolean {
    override fun invoke(p1: Restaurant): Boolean {
        return p1.onlyTakeaway
    }
}
