/*
 * Adapts toFilterCuisines to the (Json) -> FilterCuisine function type for one JSON value.
 */
package api

import model.FilterCuisine
import sk.evlenex.bistro.bistroapi.Json

private object FilterCuisineMapper : (Json) -> FilterCuisine {
    override fun invoke(json: Json): FilterCuisine {
        return toFilterCuisines(json)
    }
}
