/*
 * Reads one order's tracked detail state out of the app state by its order hash, as a selector
 * function.
 */
package ui.user.orders

import api.BistroError
import app.AppState
import functional.State
import model.TrackedOrder

/**
 * Selector for tracked order detail state.
 */
class TrackedDetailSelector(
    private val orderHash: String,
) : (AppState) -> State<BistroError, TrackedOrder>? {
    override fun invoke(state: AppState): State<BistroError, TrackedOrder>? {
        // Yields null when trackedOrders has no entry for this hash.
        return state.trackedOrders[orderHash]
    }
}
