/*
 * Picks a user-facing error text for a throwable and shows it in a snackbar, suspending until the
 * snackbar is dismissed.
 */
package ui.about.removeInformation

import androidx.compose.material.SnackbarHostState
import common.string
import sk.evlenex.bistro.R

internal class SnackbarErrorHandler(
    private val throwable: Throwable,
    private val activity: RemoveUserSendCode,
    private val snackbarHostState: SnackbarHostState,
) {
    suspend fun show() {
        // A message containing "Failed to connect" maps to the connection-problem string, any
        // other message is shown as is, and a null message falls back to the reCAPTCHA error
        // string.
        val errorMessage = if (throwable.message?.contains("Failed to connect") == true) {
            activity.string(R.string.error_connection_problem)
        } else {
            throwable.message
        } ?: activity.string(R.string.recaptch_error)

        snackbarHostState.showSnackbar(errorMessage)
    }
}
