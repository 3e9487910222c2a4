/*
 * Function object that returns a copy of a Restaurant with its onlyTakeaway flag replaced.
 */
package model

object RestaurantOnlyTakeawaySetter : (Restaurant, Boolean) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: Boolean): Restaurant =
        prop1.copy(onlyTakeaway = prop2)
}
