/*
 * Wraps parseAppliedDiscount as a (Json) -> AppliedDiscount function object, so it can be passed
 * to mapping calls.
 */
package api

import model.AppliedDiscount
import sk.evlenex.bistro.bistroapi.Json

/**
 * Converts [Json] to [AppliedDiscount]
 */
internal object AppliedDiscountFromJson : (Json) -> AppliedDiscount {
    override fun invoke(json: Json): AppliedDiscount {
        return parseAppliedDiscount(json)

    }
}
