/*
 * Click handler that hides the notification dialog by setting its shared flag to false.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState

/**
 * Closes the notification dialog.
 */
internal class DismissNotifDialog(val showNotifDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showNotifDialog.value = false
    }
}
