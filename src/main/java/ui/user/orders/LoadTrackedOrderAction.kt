/*
 * Callback that sends a LoadTrackedOrder message for the given order hash.
 */
package ui.user.orders

import app.send

class LoadTrackedOrderAction(private val orderHash: String) : () -> Unit {
    override fun invoke() {
        send(core.UserMsg.LoadTrackedOrder(orderHash))
    }
}
