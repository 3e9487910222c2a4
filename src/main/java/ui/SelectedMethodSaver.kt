/*
 * Turns the selected-method state into a JSON string for saved state. It wraps the current value
 * in CheckoutPaymentTypeWRP so SelectedMethodRestorer can read it back.
 */
package ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

import app.toJson

import model.CheckoutPaymentType
import model.CheckoutPaymentTypeWRP

object SelectedMethodSaver: (SaverScope, MutableState<CheckoutPaymentType>) -> String {
    override fun invoke(scope: SaverScope, state: MutableState<CheckoutPaymentType>): String {
        return CheckoutPaymentTypeWRP(state.value).toJson()
    }
}
