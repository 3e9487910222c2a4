/*
 * Coroutine block that sets the text error flag from the length of the shared review text.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ApplyTextError(
    private val textError: MutableState<Boolean>,
    private val textRating: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set at exactly 360 characters, and a length of 359 clears it.
        textError.value = textRating.value.length >= 360
    }
}
