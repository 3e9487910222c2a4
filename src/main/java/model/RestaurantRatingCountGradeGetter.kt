/*
 * Function object that returns a Restaurant's ratingCountGrade as an Int.
 */
package model

object RestaurantRatingCountGradeGetter : (Restaurant) -> Int {
    override fun invoke(p1: Restaurant): Int {
        return p1.ratingCountGrade
    }
}
