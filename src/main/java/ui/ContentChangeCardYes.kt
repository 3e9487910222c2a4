/*
 * Same dialog callback as the No variant, except that the card payment change it sends carries the
 * true flag.
 */
package ui

import androidx.compose.runtime.MutableState
import app.send
import core.OrderMsg
import model.CheckoutPaymentType

internal class ContentChangeCardYes(
    private val method: PaymentErrorChangeMethod,
    private val rememberDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        send(OrderMsg.ChangePaymentCard(CheckoutPaymentType.Card(true)))
        method.canRunVerify = true
        rememberDialog.value = false
    }
}
