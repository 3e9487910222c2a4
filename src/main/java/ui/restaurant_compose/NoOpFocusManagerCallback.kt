/*
 * Callback that takes a focus manager and performs no action when invoked.
 */
package ui.restaurant_compose

import androidx.compose.ui.focus.FocusManager

internal object NoOpFocusManagerCallback : Function1<FocusManager, Unit> {
    override fun invoke(p1: FocusManager) {
    }
}
