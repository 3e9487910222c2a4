/*
 * Wraps a click so that, when the current order's cart has no confirmed age, a ConfirmAge18Plus
 * message is sent first; the wrapped action runs in every case.
 */
package ui

import app.send
import app.state

import core.CartMsg

import model.AgeConfirmedState

import ui.order.ConfirmAgeScreen

private class ConfirmAgeThenClick(private val clickAction: () -> Unit): () -> Unit {
    override fun invoke() {
        state.value().order?.cart?.let { cart ->
            if (cart.ageConfirmed != AgeConfirmedState.Confirmed) {
                send(CartMsg.ConfirmAge18Plus(true, ConfirmAgeScreen.Additions))
            }
        }
        clickAction()
    }
}
