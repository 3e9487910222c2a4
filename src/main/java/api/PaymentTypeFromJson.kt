/*
 * Wraps toPaymentType as a (Json) -> PaymentTypes function object for mapping calls.
 */
package api

import model.PaymentTypes
import sk.evlenex.bistro.bistroapi.Json

/**
 * Converts [Json] to [PaymentTypes]
 */
internal object PaymentTypeFromJson : (Json) -> PaymentTypes {
    override fun invoke(json: Json): PaymentTypes {
        return toPaymentType(json)
    }
}
