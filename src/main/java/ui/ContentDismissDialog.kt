/*
 * Callback that hides a dialog by setting its visibility state to false.
 */
package ui

import androidx.compose.runtime.MutableState

internal class ContentDismissDialog(
    private val rememberDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { rememberDialog.value = false }
}
