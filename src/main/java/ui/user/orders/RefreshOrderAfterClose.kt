/*
 * Close action that first requests a reload of the tracked order and then sends ClearBKRating,
 * with both messages keyed by order hash.
 */
package ui.user.orders

import app.send
import core.UserMsg
import model.TrackedOrder

class RefreshOrderAfterClose(private val trackedOrder: TrackedOrder) : () -> Unit {
    override fun invoke() {
        send(UserMsg.LoadTrackedOrder(trackedOrder.orderHash))
        send(UserMsg.ClearBKRating(trackedOrder.orderHash))
    }
}
