/*
 * Wraps parseExtraFee as a (Json) -> ExtraFee function object for mapping calls.
 */
package api

import model.ExtraFee
import sk.evlenex.bistro.bistroapi.Json

/**
 * Converts [Json] to [ExtraFee]
 */
internal object ExtraFeeFromJson : (Json) -> ExtraFee {
    override fun invoke(json: Json): ExtraFee {
        return parseExtraFee(json)
    }
}
