/*
 * Dialog callback that sends a card payment change with the false flag, re-enables verification on
 * the method and closes the dialog.
 */
package ui

import androidx.compose.runtime.MutableState
import app.send
import core.OrderMsg
import model.CheckoutPaymentType

internal class ContentChangeCardNo(
    private val method: PaymentErrorChangeMethod,
    private val rememberDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        send(OrderMsg.ChangePaymentCard(CheckoutPaymentType.Card(false)))
        method.canRunVerify = true
        rememberDialog.value = false
    }
}
