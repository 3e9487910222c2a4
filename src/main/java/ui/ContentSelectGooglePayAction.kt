/*
 * Selects Google Pay by storing a new GooglePay instance, built with default arguments, in the
 * shared selection.
 */
package ui

import androidx.compose.runtime.MutableState
import model.CheckoutPaymentType

internal class ContentSelectGooglePayAction(
    private val selectedMethod: MutableState<CheckoutPaymentType>
) : () -> Unit {
    override fun invoke() {
        selectedMethod.value = CheckoutPaymentType.GooglePay()
    }
}
