/*
 * Function object that returns a copy of a Restaurant with its id replaced by the given
 * RestaurantId.
 */
package model

object RestaurantIdSetter : (Restaurant, RestaurantId) -> Restaurant {
    override fun invoke(prop1: Restaurant, prop2: RestaurantId): Restaurant =
        prop1.copy(id = prop2)
}
