/*
 * Keyboard-action callback that submits the rating the same way SubmitRating does, sending the
 * star rating, review text and order hash together as one SubmitBKRating message.
 */
package ui.user.orders

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.send
import core.UserMsg
import model.TrackedOrder

class SubmitRatingFromKeyboard(
    private val starRating: MutableState<Int?>,
    private val textRating: MutableState<String>,
    private val trackedOrder: TrackedOrder
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
        // A star rating must be chosen before the keyboard action fires, because a null value
        // throws here before any message is sent.
        val rating = starRating.value!!
        send(
            UserMsg.SubmitBKRating(
                rating,
                textRating.value,
                trackedOrder.orderHash
            )
        )
    }
}
