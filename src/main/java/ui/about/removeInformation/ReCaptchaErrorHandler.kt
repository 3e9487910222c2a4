/*
 * Error callback for reCAPTCHA that launches a coroutine in the given scope to show the error in a
 * snackbar, and logs the message with a "ReCaptcha: " prefix.
 */
package ui.about.removeInformation

import androidx.compose.material.SnackbarHostState
import app.logCrash
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReCaptchaErrorHandler(
    private val scope: CoroutineScope,
    private val activity: RemoveUserSendCode,
    private val snackbarHostState: SnackbarHostState,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        scope.launch {
            SnackbarErrorHandler(throwable, activity, snackbarHostState).show()
        }
        // Launch returns at once, so logging happens without waiting for the snackbar.
        logCrash("ReCaptcha: " + throwable.message)
    }
}
