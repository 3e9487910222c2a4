/*
 * Performs the same toSearchTags delegation as SearchResultTagsParser under another object name.
 */
package api

import model.SearchTags
import sk.evlenex.bistro.bistroapi.Json

internal object SearchTagsParser : (Json) -> SearchTags {
    override fun invoke(json: Json): SearchTags {
        return toSearchTags(json)
    }
}
