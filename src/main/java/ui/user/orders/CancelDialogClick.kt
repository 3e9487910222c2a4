/*
 * Click handler that hides the cancel dialog by setting its shared state to null.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState

/**
 * Closes the cancel dialog.
 */
class CancelDialogClick(
    private val showCancelDialog: MutableState<Pair<String?, String?>?>
) : () -> Unit {
    override fun invoke() {
        showCancelDialog.value = null
    }
}
