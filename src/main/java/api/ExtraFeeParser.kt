/*
 * Exposes parseExtraFee as a (Json) -> ExtraFee function object.
 */
package api

import model.ExtraFee
import sk.evlenex.bistro.bistroapi.Json

internal object ExtraFeeParser : (Json) -> ExtraFee {

    override fun invoke(json: Json) = parseExtraFee(json)
}
