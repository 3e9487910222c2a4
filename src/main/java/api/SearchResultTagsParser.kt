/*
 * Wraps toSearchTags as a (Json) -> SearchTags parser object.
 */
package api

import model.SearchTags
import sk.evlenex.bistro.bistroapi.Json

internal object SearchResultTagsParser : (Json) -> SearchTags {
    override fun invoke(json: Json): SearchTags {
        return toSearchTags(json)
    }
}
