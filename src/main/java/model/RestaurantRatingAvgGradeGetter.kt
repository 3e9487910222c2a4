/*
 * Function object that returns a Restaurant's ratingAvgGrade as a Float.
 */
package model

object RestaurantRatingAvgGradeGetter : (Restaurant) -> Float {
    override fun invoke(p1: Restaurant): Float {
        return p1.ratingAvgGrade
    }
}
