/*
 * Wraps parseOrderProducts as a (Json) -> OrderedProduct function object, so it can be passed to
 * mapping calls.
 */
package api

import model.OrderedProduct
import sk.evlenex.bistro.bistroapi.Json

/**
 * Converts [Json] to [OrderedProduct]
 */
internal object OrderedProductFromJson : (Json) -> OrderedProduct {
    override fun invoke(json: Json): OrderedProduct {
        return parseOrderProducts(json)
    }
}
