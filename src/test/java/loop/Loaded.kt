/*
 * Waits until the selected state entry exists and has finished loading, then returns its content
 * or fails the test with the state it found.
 */
package loop

import api.BistroError
import app.AppState
import app.state
import functional.State
import org.junit.Assert.fail
import testing.LocalApp

/** Waits until the loop has answered the entry [get] reads, and returns its content (a failure fails the test). */
fun <V> loaded(get: (AppState) -> State<BistroError, V>?): V {
    LocalApp.waitUntil { get(state.value()).let { it != null && it !is State.Loading } }
    return when (val s = get(state.value())) {
        is State.Content -> s.value
        else -> { fail("expected content, got $s"); throw IllegalStateException() }
    }
}
