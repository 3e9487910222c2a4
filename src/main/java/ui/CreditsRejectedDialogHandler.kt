/*
 * Sends CartMsg.LoadCart when given a dialog, without using the dialog itself.
 */
package ui

import android.content.DialogInterface

import app.send

import core.CartMsg

object CreditsRejectedDialogHandler : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        send(CartMsg.LoadCart)
    }
}
