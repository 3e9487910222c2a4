/*
 * Reads the image URL from the url field and gives an empty string when nullableImageUrl yields
 * null.
 */
package api

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get

internal object ImageUrlOrEmptyParser : (Json) -> String {
    override fun invoke(it: Json): String {
        return it["url"].nullableImageUrl ?: ""
    }
}
