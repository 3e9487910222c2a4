/*
 * Selects card payment in shared state, always storing a new Card with the false flag.
 */
package ui

import androidx.compose.runtime.MutableState
import model.CheckoutPaymentType

internal class ContentSelectCardAction(
    private val selectedMethod: MutableState<CheckoutPaymentType>
) : () -> Unit {
    override fun invoke() {
        selectedMethod.value = CheckoutPaymentType.Card(false)
    }
}
