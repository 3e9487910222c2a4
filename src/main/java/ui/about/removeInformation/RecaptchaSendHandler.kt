/*
 * When it receives a reCAPTCHA token, sends the remove-user phone verification message and sets
 * the deadline five minutes past the current timer value.
 */
package ui.about.removeInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.send
import core.UserMsg

internal class RecaptchaSendHandler(
    private val phoneNumber: String,
    private val actualSeconds: MutableState<Long>,
    private val timer: State<Any>,
) : (String) -> Unit {
    override fun invoke(reCaptchaToken: String) {
        send(UserMsg.RemoveUserVerifyPhone(phoneNumber, reCaptchaToken))
        // The timer must hold a Number, or the cast throws; for example, a timer of 1000 makes the
        // deadline 1300.
        actualSeconds.value = (timer.value as Number).toLong() + (5 * 60)
    }
}
