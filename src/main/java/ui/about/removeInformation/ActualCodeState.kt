/*
 * Creates a new Compose mutable string state, initially empty, each time it is invoked.
 */
package ui.about.removeInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ActualCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        mutableStateOf("")
}
