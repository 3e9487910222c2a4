/*
 * Takes a FocusManager and leaves focus unchanged, doing nothing.
 */
package ui.restaurant_compose

import androidx.compose.ui.focus.FocusManager

internal fun noopFocus(focusManager: FocusManager) { }
