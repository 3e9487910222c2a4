/*
 * Callback that collapses a dropdown by clearing its shared expanded flag.
 */
package ui

import androidx.compose.runtime.MutableState

internal class ContentCloseDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
    }
}
