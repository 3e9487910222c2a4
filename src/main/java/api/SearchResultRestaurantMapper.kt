/*
 * Adapts toSearchResultRestaurant to the (Json) -> SearchResultRestaurant function type for one
 * JSON object.
 */
package api

import model.SearchResultRestaurant
import sk.evlenex.bistro.bistroapi.Json

private object SearchResultRestaurantJsonMapper : (Json) -> SearchResultRestaurant {
    override fun invoke(json: Json): SearchResultRestaurant {
        return toSearchResultRestaurant(json)
    }
}
