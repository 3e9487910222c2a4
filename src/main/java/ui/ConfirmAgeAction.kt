/*
 * Sends a positive 18+ age confirmation for the checkout screen.
 */
package ui

import app.send
import core.CartMsg
import ui.order.ConfirmAgeScreen

internal object ConfirmAgeAction : (() -> Unit) {
    override fun invoke() {
        send(CartMsg.ConfirmAge18Plus(true, ConfirmAgeScreen.Checkout))
    }

}
