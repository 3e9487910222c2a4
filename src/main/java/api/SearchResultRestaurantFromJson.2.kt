/*
 * Exposes toSearchResultRestaurant as a (Json) -> SearchResultRestaurant function object for
 * mapping JSON items.
 */
package api

import model.SearchResultRestaurant
import sk.evlenex.bistro.bistroapi.Json

internal object SearchResultRestaurantFromJson : (Json) -> SearchResultRestaurant {
    override fun invoke(json: Json): SearchResultRestaurant {
        return toSearchResultRestaurant(json)
    }
}
