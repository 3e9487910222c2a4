/*
 * Submit action that sends the chosen star rating, review text and order hash as a single
 * SubmitBKRating message.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState
import app.send
import core.UserMsg
import model.TrackedOrder

class SubmitRating(
    private val starRating: MutableState<Int?>,
    private val textRating: MutableState<String>,
    private val trackedOrder: TrackedOrder
) : () -> Unit {
    override fun invoke() {
        // A star rating must be set first, because a null value throws here and then nothing is
        // sent.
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
