/*
 * When the checkout view is detached, rebuilds the current order through
 * checkoutBinding.updateOrderFromView and dispatches the result as UpdateOrder; with no order it
 * does nothing.
 */
package ui

import android.view.View
import app.send
import app.state
import core.OrderMsg
import sk.evlenex.bistro.databinding.CheckoutNewBinding

class CheckoutDetachListener(private val checkoutBinding: CheckoutNewBinding) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View) {
        when (val order = state.value().order) {
            null -> {
            }
            else -> send(OrderMsg.UpdateOrder(checkoutBinding.updateOrderFromView(order)))
        }
    }

    /**
     * Attaching needs no work; only detach acts.
     */
    override fun onViewAttachedToWindow(view: View) {
    }

}
