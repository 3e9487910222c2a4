/*
 * Function object returning the RestaurantDeliveryTimes list that parseRestaurantDeliveryTimes
 * builds from the given Json, unchanged.
 */
package core

import api.parseRestaurantDeliveryTimes
import model.RestaurantDeliveryTimes
import sk.evlenex.bistro.bistroapi.Json

object RestaurantDeliveryTimesParser: (Json) -> List<RestaurantDeliveryTimes> {
    override fun invoke(json: Json): List<RestaurantDeliveryTimes> {
        return parseRestaurantDeliveryTimes(json)
    }
}
