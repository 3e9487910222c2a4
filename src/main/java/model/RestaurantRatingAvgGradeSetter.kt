/*
 * Function object that returns a copy of a Restaurant with ratingAvgGrade set to the given Float.
 */
package model

object RestaurantRatingAvgGradeSetter : (Restaurant, Float) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: Float): Restaurant =
        prop1.copy(ratingAvgGrade = prop2)
}
