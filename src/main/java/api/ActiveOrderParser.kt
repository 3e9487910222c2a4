/*
 * Wraps toActiveOrders as a (Json) -> ActiveOrder function object.
 */
package api

import model.ActiveOrder
import sk.evlenex.bistro.bistroapi.Json

internal object ActiveOrderParser : (Json) -> ActiveOrder {

    override fun invoke(json: Json) = toActiveOrders(json)
}
