/*
 * Click callback that requests focus on the given requester and then shows the software keyboard;
 * a null controller skips the keyboard step.
 */
package ui.about.removeInformation

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class FocusAndShowKeyboardAction(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
