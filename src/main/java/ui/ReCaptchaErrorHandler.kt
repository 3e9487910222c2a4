/*
 * Shows a reCAPTCHA failure in a snackbar and logs its message through logCrash; a message
 * containing "Failed to connect" is replaced by the connection-problem text.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.logCrash
import common.snackbar
import common.string
import sk.evlenex.bistro.R

internal class ReCaptchaErrorHandler(private val layout: CoordinatorLayout) : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        val msg = when {
            it.message?.contains("Failed to connect") == true -> string(layout, R.string.error_connection_problem)
            else -> it.message
        }
        // A null message falls back to the generic reCAPTCHA error text.
        layout.snackbar(msg ?: string(layout, R.string.recaptch_error))

        logCrash("ReCaptcha: ${it.message}")
    }

}
