/*
 * Function object that returns a copy of a Restaurant with shareLink set to a non-null String.
 */
package model

object RestaurantShareLinkSetter : (Restaurant, String) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: String): Restaurant =
        prop1.copy(shareLink = prop2)
}
