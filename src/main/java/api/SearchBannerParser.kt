/*
 * Wraps toSearchBanners as a (Json) -> SearchBanner parser object.
 */
package api

import model.SearchBanner
import sk.evlenex.bistro.bistroapi.Json

internal object SearchBannerParser : (Json) -> SearchBanner {
    override fun invoke(json: Json): SearchBanner {
        return toSearchBanners(json)
    }
}
