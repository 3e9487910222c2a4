/*
 * Applies a chosen payment type. It writes the type into the current order through
 * OrderZoom.paymentCards.selectedType, sends the updated order, pushes the type to
 * selectedPaymentType, and logs an analytics event for that type.
 */
package ui

import analytics.trackEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.send
import app.state
import core.OrderMsg
import model.CheckoutPaymentType
import model.OrderZoom
import model.paymentCards
import model.selectedType
import shared.updateFlowValue

class CheckoutPaymentCardHandler(
    private val layout: CoordinatorLayout
) : (CheckoutPaymentType) -> Unit {

    override fun invoke(card: CheckoutPaymentType) {
        // FakeItem returns at once, so no order change, flow update or event happens for it.
        if (card == CheckoutPaymentType.FakeItem) return
        state.value()
            .order
            ?.let { OrderZoom.paymentCards.selectedType.set(it, card) }
            ?.also { OrderMsg.UpdateOrder(it).let(::send) }
            ?.also { selectedPaymentType.updateFlowValue(card) }
            ?.also {
                // This runs only when an order exists; after the early return, the FakeItem branch
                // is never reached.
                when (card) {
                    is CheckoutPaymentType.Card -> layout.trackEvent("CheckoutCardPay")
                    is CheckoutPaymentType.GooglePay -> layout.trackEvent("CheckoutGooglePay")
                    is CheckoutPaymentType.Cash -> layout.trackEvent("CheckoutCash")
                    is CheckoutPaymentType.ComfortPay -> layout.trackEvent("CheckoutComfortPay")
                    is CheckoutPaymentType.FakeItem -> Unit
                }
            }
    }

}
