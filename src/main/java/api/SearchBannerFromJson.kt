/*
 * Wraps toSearchBanners as a (Json) -> SearchBanner function object for mapping calls.
 */
package api

import model.SearchBanner
import sk.evlenex.bistro.bistroapi.Json

/**
 * Converts Json into [SearchBanner]
 */
internal object SearchBannerFromJson : (Json) -> SearchBanner {
    override fun invoke(json: Json): SearchBanner {
        return toSearchBanners(json)
    }
}
