/*
 * Moves keyboard focus to the email field by calling requestFocus on its FocusRequester.
 */
package ui.restaurant_compose

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal fun requestEmailFocus(focusManager: FocusManager, email: FocusRequester) {
    email.requestFocus()
}
