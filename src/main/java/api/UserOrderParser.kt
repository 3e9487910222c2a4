/*
 * Exposes parseUserOrders as a (Json) -> UserOrder function object.
 */
package api

import model.UserOrder
import sk.evlenex.bistro.bistroapi.Json

internal object UserOrderParser : (Json) -> UserOrder {

    override fun invoke(json: Json) = parseUserOrders(json)
}
