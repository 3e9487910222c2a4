/*
 * Creates a new mutable counter state starting at zero on each call.
 */
package ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object RecompositionCountState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
