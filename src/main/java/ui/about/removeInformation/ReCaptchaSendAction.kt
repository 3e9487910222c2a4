/*
 * Starts a reCAPTCHA check for the "app/dataDelete/sendSms" action. The success handler sends the
 * phone-verification message and resets the countdown. The error handler shows a snackbar. Nothing
 * happens when the context is not a BaseActivityWithCompose, because the safe cast yields null and
 * the let block is skipped.
 */
package ui.about.removeInformation

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import common.BaseActivityWithCompose
import kotlinx.coroutines.CoroutineScope
import ui.common.reCaptcha

internal class ReCaptchaSendAction(
    private val context: Context,
    private val phoneNumber: String,
    private val actualSeconds: MutableState<Long>,
    private val timer: State<Any>,
    private val scope: CoroutineScope,
    private val activity: RemoveUserSendCode,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        (context as? BaseActivityWithCompose)?.let {
            // The scope, activity and snackbar state given here are passed on to
            // ReCaptchaErrorHandler, and the phone number, seconds state and timer to
            // RecaptchaSendHandler.
            it.reCaptcha(
                "app/dataDelete/sendSms",
                RecaptchaSendHandler(phoneNumber, actualSeconds, timer),
                ReCaptchaErrorHandler(scope, activity, snackbarHostState),
            )
        }
    }
}
