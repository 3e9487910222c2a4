/*
 * Creates the initial selected-method state from the order's currently selected payment type. Each
 * call returns a new, independent MutableState.
 */
package ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import model.CheckoutPaymentType
import model.Order

class SelectedMethodInitializer(
    private val order: Order
): () -> MutableState<CheckoutPaymentType> {
    override fun invoke(): MutableState<CheckoutPaymentType> {
        return mutableStateOf<CheckoutPaymentType>(order.paymentCards.selectedType)
    }
}
