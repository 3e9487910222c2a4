/*
 * Handles a tap on the Google Pay option: it selects Google Pay in the payment view, sends the
 * order rebuilt from the view, and logs analytics.
 */
package ui

import analytics.trackEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.send
import app.state
import core.OrderMsg
import sk.evlenex.bistro.databinding.CheckoutNewBinding

class CheckoutGooglePayClickHandler(
    private val binding: CheckoutNewBinding,
    private val layout: CoordinatorLayout
) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.payment.selectGooglePay()
        // If there is no order or the rebuilt order is null, nothing is sent, but the event below
        // is still tracked.
        state.value()
            .order
            ?.let(binding::updateOrderFromView)
            ?.let { OrderMsg.UpdateOrder(it).let(::send) }
        layout.trackEvent("CheckoutGooglePay")
    }
}
