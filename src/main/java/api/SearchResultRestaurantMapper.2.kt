/*
 * Wraps toSearchResultRestaurant as a (Json) -> SearchResultRestaurant function object for mapping
 * lists.
 */
package api

import model.SearchResultRestaurant
import sk.evlenex.bistro.bistroapi.Json

internal object SearchResultRestaurantMapper : (Json) -> SearchResultRestaurant {

    override fun invoke(json: Json): SearchResultRestaurant = toSearchResultRestaurant(json)
}
