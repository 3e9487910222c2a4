/*
 * Keeps digit-only edits, cut to five characters, in the code state; empty input passes, other
 * edits are ignored.
 */
package ui.about.removeInformation

import androidx.compose.runtime.MutableState

internal class ActualCodeFilter(private val actualCode: MutableState<String>) : (String) -> Unit {
    override fun invoke(string: String) {
        if (Regex("^[0-9]*\$").containsMatchIn(string)) {
            actualCode.value = string.take(5)
        }
    }
}
