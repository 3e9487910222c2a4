/*
 * An action invoked with no arguments that sets the comfort-dialog flag, asks for the cart to
 * load, and passes the current order's details to adjustCheckout.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.send
import app.state
import core.CartMsg
import ui.common.adjustCheckout

class CheckoutOpenAction(
    private val subscriptions: CoordinatorLayout
) : () -> Unit {

    override fun invoke() {
        firstTimeOpenedComfortDialog = true
        send(CartMsg.LoadCart)
        // With no order, or a restaurant without categories, the matching values below are null.
        val order = state.value().order
        subscriptions.context.adjustCheckout(
            order?.locality?.municipality,
            order?.restaurant?.categories?.firstOrNull()?.name,
            order?.restaurant?.categories?.firstOrNull()?.cuisine,
            order?.restaurant?.id,
            order?.restaurant?.name
        )
    }
}
