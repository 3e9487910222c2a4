/*
 * Reads and updates AppState held in a shared mutable atom, applying caller-supplied transform
 * functions.
 */
package gr

import app.AppState
import shared.MutableAtom
import zoom.Setter
import zoom.rem

class StateHolder(
    private val output: MutableAtom<AppState>,
) {

    fun state(): AppState = output.value()

    fun emitState(update: (AppState) -> AppState) {
        output.update(update) { true }
    }

    /**
     * rem turns the setter and value into an update function.
     */
    fun <A> emitState(ref: Setter<AppState, A>, value: A) {
        emitState(rem(ref, value))
    }
}
