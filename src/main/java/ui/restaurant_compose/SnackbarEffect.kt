/*
 * Shows the pending snack text, if any, and suspends until the snackbar is dismissed.
 */
package ui.restaurant_compose

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

suspend fun snackbarEffect(snack: MutableState<String?>, snackHostState: SnackbarHostState) {
    if (snack.value != null) {
        snackHostState.showSnackbar(snack.value!!)
    }
}
