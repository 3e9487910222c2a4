/*
 * Exposes parseOrderProducts as a (Json) -> OrderedProduct function object.
 */
package api

import model.OrderedProduct
import sk.evlenex.bistro.bistroapi.Json

internal object OrderProductsParser : (Json) -> OrderedProduct {

    override fun invoke(json: Json) = parseOrderProducts(json)
}
