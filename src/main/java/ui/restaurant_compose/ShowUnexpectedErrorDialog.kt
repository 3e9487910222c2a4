/*
 * A composable call that sets the shared dialog to UnexpectedErrorDialog each time it is invoked
 * while composing.
 */
package ui.restaurant_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ShowUnexpectedErrorDialog(
    private val dialog: MutableState<RestaurantDetailDialog?>,
) {
    @Composable
    operator fun invoke() {
        dialog.value = RestaurantDetailDialog.UnexpectedErrorDialog
    }
}
