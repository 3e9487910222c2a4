/*
 * Function object that returns a copy of a Restaurant with the whole openHours map replaced;
 * entries are not merged with the old map.
 */
package model

object RestaurantOpenHoursSetter :
    (Restaurant, Map<String, List<String>>) -> Restaurant {
    override fun invoke(
        prop1: Restaurant,
        prop2: Map<String, List<String>>,
    ): Restaurant = prop1.copy(openHours = prop2)
}
