/*
 * Exposes toSearchBanners as a (Json) -> SearchBanner function object.
 */
package api

import model.SearchBanner
import sk.evlenex.bistro.bistroapi.Json

internal object SearchBannerMapper : (Json) -> SearchBanner {

    override fun invoke(json: Json): SearchBanner = toSearchBanners(json)
}
