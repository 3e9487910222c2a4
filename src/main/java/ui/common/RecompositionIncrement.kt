/*
 * Adds one to the shared counter state on every call; starting from zero, three calls leave 3.
 */
package ui.common

import androidx.compose.runtime.MutableState

private class RecompositionIncrement(
    private val recompositionCount: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        recompositionCount.value = recompositionCount.value + 1
    }
}
