package ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class RatingStarTapHandler(
    private val startWithPx: Float,
    private val whichStarWasClicked: ((Int) -> Unit)?,
    private val pRating: MutableState<Float>
) : (Offset) -> Unit {
    /**
     * A tap at x = 0 gives star 1; at x = 4.5 × startWithPx, 4 + 1 gives star 5.
     */
    override fun invoke(it: Offset) {
        // Maps the tap's x position to a star index in 1..5
        val newRating = ((it.x / startWithPx).toInt() + 1).coerceIn(1..5)
        // The rating only changes when a click callback is present
        whichStarWasClicked?.let { onStarClicked ->
            onStarClicked(newRating)
            pRating.value = newRating.toFloat()
        }
    }
}
