/*
 * View click listener that sends a LoadOrderDetail message for the stored order id.
 */
package ui

import android.view.View
import app.send
import core.UserMsg

class LoadOrderDetailClick(
    private val orderId: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        send(UserMsg.LoadOrderDetail(orderId))
    }
}
