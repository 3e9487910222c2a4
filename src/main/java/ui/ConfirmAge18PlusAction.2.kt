/*
 * Sends a ConfirmAge18Plus message marked true for the Cart screen.
 */
package ui

import core.CartMsg
import ui.order.ConfirmAgeScreen

object ConfirmAge18PlusAction : () -> Unit {
    override fun invoke() {
        app.send(CartMsg.ConfirmAge18Plus(true, ConfirmAgeScreen.Cart))
    }
}
