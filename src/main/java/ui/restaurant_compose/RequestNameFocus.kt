/*
 * Ignores the focus manager it receives and requests focus on the FocusRequester given at
 * construction.
 */
package ui.restaurant_compose

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal class RequestNameFocus(private val name: FocusRequester) : Function1<FocusManager, Unit> {
    override fun invoke(p1: FocusManager) {
        name.requestFocus()
    }
}
