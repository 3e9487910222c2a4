/*
 * Invoking it closes a menu by writing false to the shared expanded flag.
 */
package ui.common.forms

import androidx.compose.runtime.MutableState

internal class CollapseMenu(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
