/*
 * Unit-taking action that sends a LoadOrderDetail message for the stored order id.
 */
package ui

import app.send
import core.UserMsg

class LoadOrderDetailAction(
    private val orderId: String
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        send(UserMsg.LoadOrderDetail(orderId))
    }
}
