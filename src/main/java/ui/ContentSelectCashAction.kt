/*
 * Selects cash payment by storing the single Cash object in the shared selection state.
 */
package ui

import androidx.compose.runtime.MutableState
import model.CheckoutPaymentType

internal class ContentSelectCashAction(
    private val selectedMethod: MutableState<CheckoutPaymentType>
) : () -> Unit {
    override fun invoke() {
        selectedMethod.value = CheckoutPaymentType.Cash
    }
}
