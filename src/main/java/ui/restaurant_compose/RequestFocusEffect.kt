/*
 * Asks the given focus requester to take focus when the effect runs.
 */
package ui.restaurant_compose

import androidx.compose.ui.focus.FocusRequester

suspend fun requestFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
