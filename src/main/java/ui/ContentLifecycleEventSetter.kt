/*
 * Lifecycle observer callback that ignores the owner and copies each event it receives into shared
 * state for other code to read.
 */
package ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class ContentLifecycleEventSetter(
    private val event: MutableState<Lifecycle.Event>
): (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(
        owner: LifecycleOwner,
        e: Lifecycle.Event
    ) {
        event.value = e
    }
}
