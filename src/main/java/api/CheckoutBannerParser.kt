/*
 * Builds a CheckoutBanner from JSON.
 */
package api

import model.CheckoutBanner
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

internal object CheckoutBannerParser : (Json) -> CheckoutBanner? {
    /**
     * imageUrl is read with the non-null string accessor, while url and campaignName may be null.
     */
    override fun invoke(it: Json): CheckoutBanner? {
        return CheckoutBanner(
            imageUrl = it["imageUrl"].string,
            url = it["url"].nullString,
            campaignName = it["campaignName"].nullString,
        )
    }
}
