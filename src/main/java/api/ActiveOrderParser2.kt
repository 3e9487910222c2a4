/*
 * Delegates to toActiveOrders exactly as ActiveOrderParser does, under a second object name.
 */
package api

import model.ActiveOrder
import sk.evlenex.bistro.bistroapi.Json

internal object ActiveOrderParser2 : (Json) -> ActiveOrder {

    override fun invoke(json: Json) = toActiveOrders(json)
}
