/*
 * Adapts parseOrderEditProduct to the (Json) -> OrderEditProduct function type, passing the JSON
 * straight through.
 */
package api

import model.OrderEditProduct
import sk.evlenex.bistro.bistroapi.Json

internal object OrderEditParser : (Json) -> OrderEditProduct {
    override fun invoke(json: Json): OrderEditProduct {
        return parseOrderEditProduct(json)
    }
}
