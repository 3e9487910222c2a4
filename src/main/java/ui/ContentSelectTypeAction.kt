/*
 * Menu item callback that closes the dropdown and stores this item's payment type, so one tap both
 * picks an option and collapses the menu.
 */
package ui

import androidx.compose.runtime.MutableState
import model.CheckoutPaymentType

internal class ContentSelectTypeAction(
    private val expanded: MutableState<Boolean>,
    private val selectedMethod: MutableState<CheckoutPaymentType>,
    private val type: CheckoutPaymentType
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
        selectedMethod.value = type
    }

}
