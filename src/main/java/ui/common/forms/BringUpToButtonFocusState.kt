/*
 * A focus-change callback that copies each new FocusState into shared state for other code to
 * read.
 */
package ui.common.forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class BringUpToButtonFocusState(private val focusState: MutableState<FocusState>) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        focusState.value = state
    }
}
