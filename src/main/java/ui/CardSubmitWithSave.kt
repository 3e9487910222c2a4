/*
 * Submits the order paid by card and asks for the card to be saved: it updates a copy of the
 * order's payment, then sends the order with the reCAPTCHA token.
 */
package ui

import app.send
import core.OrderMsg
import model.CheckoutPaymentType
import model.Order

internal class CardSubmitWithSave(
    private val updatedOrder: Order
) : ((String) -> Unit) {
    override fun invoke(reCaptchaToken: String) {
        // Card(true) is the only difference from CardSubmit, which passes false.
        val paymentWithSave = updatedOrder.paymentCards.copy(
            selectedType = CheckoutPaymentType.Card(true)
        )
        val orderWithSave = updatedOrder.copy(paymentCards = paymentWithSave)

        send(OrderMsg.UpdateOrder(orderWithSave))

        send(OrderMsg.SendOrder(reCaptchaToken))
    }

}
