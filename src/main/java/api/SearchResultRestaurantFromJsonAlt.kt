/*
 * Delegates to toSearchResultRestaurant, the same conversion SearchResultRestaurantFromJson uses,
 * as a separate parser object.
 */
package api

import model.SearchResultRestaurant
import sk.evlenex.bistro.bistroapi.Json

internal object SearchResultRestaurantFromJsonAlt : (Json) -> SearchResultRestaurant {
    override fun invoke(json: Json): SearchResultRestaurant {
        return toSearchResultRestaurant(json)
    }
}
