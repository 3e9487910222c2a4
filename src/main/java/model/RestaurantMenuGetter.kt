/*
 * Function object that returns a Restaurant's menu as a list of MealCategory.
 */
package model

object RestaurantMenuGetter : (Restaurant) -> List<MealCategory> {
    override fun invoke(p1: Restaurant): List<MealCategory> {
        return p1.menu
    }
}
