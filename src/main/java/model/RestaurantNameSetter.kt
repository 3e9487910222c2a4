/*
 * Function object that returns a copy of a Restaurant with only its name changed.
 */
package model

object RestaurantNameSetter : (Restaurant, String) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: String): Restaurant =
        prop1.copy(name = prop2)
}
