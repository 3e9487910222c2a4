/*
 * Moves focus to whichever component the given FocusRequester is attached to.
 */
package ui.restaurant_compose

import androidx.compose.ui.focus.FocusRequester

internal fun requestFocusOn(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
