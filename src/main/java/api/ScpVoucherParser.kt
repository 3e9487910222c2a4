/*
 * Builds a ScpVoucherCode from the code, validUntil and reduction fields. validUntil is parsed
 * through the date extension, and reduction becomes the reward text.
 */
package api

import core.model.ScpVoucherCode
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.string

internal object ScpVoucherParser : (Json) -> ScpVoucherCode {
    override fun invoke(c: Json): ScpVoucherCode {
        return ScpVoucherCode(
            code = c["code"].string,
            validUntil = c["validUntil"].date,
            reward = c["reduction"].string
        )
    }
}
