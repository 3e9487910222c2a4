/*
 * Function object that returns a copy of a Restaurant with ratingCountGrade set to the given Int.
 */
package model

object RestaurantRatingCountGradeSetter : (Restaurant, Int) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: Int): Restaurant =
        prop1.copy(ratingCountGrade = prop2)
}
