/*
 * Function object that returns a copy of a Restaurant with its whole menu list replaced.
 */
package model

object RestaurantMenuSetter : (Restaurant, List<MealCategory>) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: List<MealCategory>): Restaurant =
        prop1.copy(menu = prop2)
}
