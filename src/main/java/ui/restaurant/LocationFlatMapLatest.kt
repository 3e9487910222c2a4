/*
 * Maps the activity's location state stream to location values when enabled, and otherwise emits
 * one disabled value; content becomes a named location and failure becomes not available.
 */
package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.activity
import functional.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class LocationFlatMapLatest(private val layout: CoordinatorLayout) {
    /**
     * Only an explicit true enables lookup, so null and false both yield LocationDisabled;
     * transformLatest drops work on an older state once a newer one arrives.
     */
    fun locationFlow(enabled: Boolean?): Flow<LocationType> =
        if (enabled == true) layout.activity.getLocation()
            .transformLatest { state ->
                val location = when (state) {
                    is State.Content -> LocationType.LocationName(
                        state.value.name)
                    is State.Failure -> LocationType.NotAvailable
                    is State.Loading -> LocationType.Loading
                    // No state yet is shown as loading
                    null -> LocationType.Loading
                }
                emit(location)
            } else flowOf(LocationType.LocationDisabled)
}
