/*
 * Callback that expands a dropdown by setting its shared expanded flag.
 */
package ui

import androidx.compose.runtime.MutableState

internal class ContentOpenDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = true
    }
}
