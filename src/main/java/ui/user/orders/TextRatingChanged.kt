/*
 * Text callback that stores the review text cut to at most 360 characters.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState

class TextRatingChanged(
    private val textRating: MutableState<String>
) : (String) -> Unit {
    override fun invoke(rating: String) {
        // For example, 400 typed characters keep only the first 360.
        textRating.value = rating.take(360)
    }
}
