/*
 * Exposes parseAppliedDiscount as a (Json) -> AppliedDiscount function object.
 */
package api

import model.AppliedDiscount
import sk.evlenex.bistro.bistroapi.Json

internal object AppliedDiscountParser : (Json) -> AppliedDiscount {

    override fun invoke(json: Json) = parseAppliedDiscount(json)
}
