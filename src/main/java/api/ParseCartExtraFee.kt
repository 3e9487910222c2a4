package api

import model.ExtraFee
import sk.evlenex.bistro.bistroapi.Json

/** Extracts an extra fee from cart JSON. */
object ParseCartExtraFee: (Json) -> ExtraFee {
    /**
     * Wraps parseExtraFee so it can be passed as a (Json) -> ExtraFee.
     */
    override fun invoke(json: Json): ExtraFee = parseExtraFee(json)
}
