/*
 * Creates a new Compose mutable long state starting at 300, which is five minutes in seconds.
 */
package ui.about.removeInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ActualSecondsState : () -> MutableState<Long> {
    override fun invoke(): MutableState<Long> =
        mutableStateOf(5 * 60L)
}
