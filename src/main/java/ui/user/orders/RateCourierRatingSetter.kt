/*
 * A file-private `(Int) -> Unit` that writes the given integer rating into the shared MutableState
 * as a Float, for example 4 becomes 4.0f.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState

private class RateCourierRatingSetter(private val rating: MutableState<Float>) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    rating.value = p1.toFloat()
  }
}
