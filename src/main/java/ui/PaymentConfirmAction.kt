/*
 * Acts on the payment method picked after a payment error. It sends the matching order message,
 * then sets whether method may run verification or finishes it. A logged-in user choosing a new
 * card only gets rememberDialog raised and nothing is sent. Choosing FakeItem does nothing.
 */
package ui

import androidx.compose.runtime.MutableState

import core.OrderMsg

import app.send

import model.CheckoutPaymentType
import model.Order
import model.OrderState

class PaymentConfirmAction(
    private val selectedMethod: MutableState<CheckoutPaymentType>,
    private val order: Order,
    private val rememberDialog: MutableState<Boolean>,
    private val method: PaymentErrorChangeMethod,
) : () -> Unit {

    override fun invoke() {
        when (val paymentType = selectedMethod.value) {
            is CheckoutPaymentType.Card -> {
                // Guests skip the dialog and send a plain Card(false) straight away.
                if (order.customerInfo.isLogged) {
                    rememberDialog.value = true
                } else {
                    app.send(OrderMsg.ChangePaymentCard(CheckoutPaymentType.Card(false)))
                    method.canRunVerify = true
                }
            }
            is CheckoutPaymentType.ComfortPay -> {
                app.send(OrderMsg.ChangePaymentCard(CheckoutPaymentType.ComfortPay(paymentType.card)))
                method.canRunVerify = true
            }
            is CheckoutPaymentType.GooglePay -> {
                    // Google Pay replaces the whole order in one message, setting the selected
                    // type and the token-lookup state together. Afterwards canRunVerify is left
                    // unchanged.
                    app.send(
                        OrderMsg.UpdateOrder(order.copy(
                            paymentCards = order.paymentCards.copy(selectedType = CheckoutPaymentType.GooglePay(null, true)),
                            state = OrderState.ZistujemGooglePayToken(false)
                        ))
                    )
                // finish is called only after the update has been sent.
                method.finish()
            }
            is CheckoutPaymentType.Cash -> {
                send(OrderMsg.ChangeToPayCashAndFinishOrder)
                // Cash turns verification off, unlike the card branches.
                method.canRunVerify = false
            }
            is CheckoutPaymentType.FakeItem -> {}
        }
    }
}
