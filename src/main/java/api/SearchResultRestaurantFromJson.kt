/*
 * Wraps toSearchResultRestaurant as a (Json) -> SearchResultRestaurant function object for mapping
 * search results.
 */
package api

import model.SearchResultRestaurant
import sk.evlenex.bistro.bistroapi.Json

/**
 * Converts Json into [SearchResultRestaurant]
 */
internal object SearchResultRestaurantFromJson : (Json) -> SearchResultRestaurant {
    override fun invoke(json: Json): SearchResultRestaurant {
        return toSearchResultRestaurant(json)
    }
}
