/*
 * Function object that returns the logo string held by a Restaurant.
 */
package model

object RestaurantLogoGetter : (Restaurant) -> String {
    override fun invoke(p1: Restaurant): String = p1.restaurantLogo
}
