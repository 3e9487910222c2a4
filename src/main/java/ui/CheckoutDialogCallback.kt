/*
 * Positive-button callback for the surcharge dialog. It logs CheckoutOpen and CartOrder with the
 * order's cart hash, starts a new checkout from the cart root and then sends
 * ResetCheckAge18PlusStatus, ignoring the DialogInterface it receives.
 */
package ui

import analytics.trackEvent
import android.content.DialogInterface
import androidx.coordinatorlayout.widget.CoordinatorLayout
import core.CartMsg
import model.Order
import model.cartHashString
import sk.evlenex.bistro.databinding.CartCartBinding

internal class CheckoutDialogCallback(
    private val layout: CoordinatorLayout,
    private val order: Order,
    private val ordersCart: CartCartBinding
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        layout.context.trackEvent("CheckoutOpen", order.cartHashString)
        layout.context.trackEvent("CartOrder", order.cartHashString)
        startNewCheckout(ordersCart.root)
        app.send(CartMsg.ResetCheckAge18PlusStatus)
    }
}
