/*
 * Function object that returns the openHours map of a Restaurant, whose values are lists of
 * strings.
 */
package model

object RestaurantOpenHoursGetter : (Restaurant) -> Map<String, List<String>> {
    override fun invoke(p1: Restaurant): Map<String, List<String>> {
        return p1.openHours
    }
}
