/*
 * Adapts toFilterItems to the (Json) -> FilterItem function type for one value.
 */
package api

import model.FilterItem
import sk.evlenex.bistro.bistroapi.Json

private object FilterItemMapper : (Json) -> FilterItem {
    override fun invoke(json: Json): FilterItem {
        return toFilterItems(json)
    }
}
