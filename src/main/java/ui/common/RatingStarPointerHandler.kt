package ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

internal class RatingStarPointerHandler(
    private val startWithPx: Float,
    private val whichStarWasClicked: ((Int) -> Unit)?,
    private val pRating: MutableState<Float>
) : (PointerInputChange, Offset) -> Unit {
    /**
     * With startWithPx 40, x = 95 gives 95 / 40 = 2.375, truncated to 2, so star 3; positions past
     * the fifth star stay at 5.
     */
    override fun invoke(currentChange: PointerInputChange, dragAmount: Offset) {
        // Maps the pointer's x position to a star index in 1..5
        val newRating = ((currentChange.position.x / startWithPx).toInt() + 1).coerceIn(1..5)
        // The rating only changes when a click callback is present
        whichStarWasClicked?.let { onStarClicked ->
            onStarClicked(newRating)
            pRating.value = newRating.toFloat()
        }
    }
}
