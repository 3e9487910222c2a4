/*
 * Decides, after a fixed wait, whether content should be visible based on the latest recorded
 * lifecycle event.
 */
package ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

internal class ContentShowDelay(
    private val showContent: MutableState<Boolean>,
    private val event: MutableState<Lifecycle.Event>

) {
    suspend fun invoke() {
        delay(1000)
        // The event is read after the one-second delay, so content shows only if the screen is
        // still resumed; any other event hides it.
        showContent.value = event.value == Lifecycle.Event.ON_RESUME
    }

}
