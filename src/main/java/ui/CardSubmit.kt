/*
 * Submits the order paid by card without saving the card: it marks a copy of the order's payment
 * as Card(false), dispatches that copy, then sends the order with the reCAPTCHA token.
 */
package ui

import app.send
import core.OrderMsg
import model.CheckoutPaymentType
import model.Order

internal class CardSubmit(private val updatedOrder: Order) : ((String) -> Unit) {
    override fun invoke(reCaptchaToken: String) {
        val paymentWithSave = updatedOrder.paymentCards.copy(
            selectedType = CheckoutPaymentType.Card(false)
        )
        val orderWithSave = updatedOrder.copy(paymentCards = paymentWithSave)

        // UpdateOrder is dispatched before SendOrder, so the card choice comes first in message
        // order.
        send(OrderMsg.UpdateOrder(orderWithSave))

        send(OrderMsg.SendOrder(reCaptchaToken))
    }

}
