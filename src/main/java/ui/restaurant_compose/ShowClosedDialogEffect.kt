/*
 * Shows the closed-restaurant dialog when the flag is set and otherwise leaves the dialog state
 * untouched.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

suspend fun showClosedDialogEffect(showClosedDialog: Boolean, dialog: MutableState<RestaurantDetailDialog?>) {
    if (showClosedDialog) {
        dialog.value = RestaurantDetailDialog.ClosedRestaurantDialog
    }
}
