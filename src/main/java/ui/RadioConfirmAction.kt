/*
 * Wraps a click action: when the current order has a cart whose age is not yet Confirmed, it first
 * sends ConfirmAge18Plus for the Additions screen, then always runs the action.
 */
package ui

import app.send
import app.state
import core.CartMsg
import model.AgeConfirmedState
import ui.order.ConfirmAgeScreen

internal class RadioConfirmAction(
    private val clickAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        with(state.value().order) {
            this?.cart?.let { cart ->
                if (cart.ageConfirmed != AgeConfirmedState.Confirmed) {
                    send(CartMsg.ConfirmAge18Plus(true, ConfirmAgeScreen.Additions))
                }
            }
        }
        clickAction()
    }
}
