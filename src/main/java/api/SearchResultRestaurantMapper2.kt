/*
 * Delegates to toSearchResultRestaurant exactly as SearchResultRestaurantMapper does, under
 * another object name.
 */
package api

import model.SearchResultRestaurant
import sk.evlenex.bistro.bistroapi.Json

internal object SearchResultRestaurantMapper2 : (Json) -> SearchResultRestaurant {

    override fun invoke(json: Json): SearchResultRestaurant = toSearchResultRestaurant(json)
}
