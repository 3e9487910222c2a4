/*
 * Function object that returns a copy of a Restaurant with its logo string replaced.
 */
package model

object RestaurantLogoSetter : (Restaurant, String) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: String): Restaurant =
        prop1.copy(restaurantLogo = prop2)
}
