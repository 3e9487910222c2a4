/*
 * Composable that draws a dialog button with the close label and passes RefreshOrderAfterClose for
 * the current tracked order as the button's action.
 */
package ui.user.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import model.TrackedOrder
import sk.evlenex.bistro.R
import ui.common.dialogButton

class CloseButtonContent(private val trackedOrder: TrackedOrder) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        dialogButton(
            stringResource(R.string.button_close),
            RefreshOrderAfterClose(trackedOrder)
        )
    }
}
