/*
 * Turns the shared deliveryLocality list stream into a map location. It takes the first locality
 * of each list, skips repeats, resolves it through LocalityLocationFlow, and emits each resulting
 * Location paired with the given value.
 */
package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import geocoding.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import model.DeliveryLocality

@ExperimentalCoroutinesApi
@FlowPreview
suspend fun FlowCollector<Pair<Location, String>>.LocalityNameFlatMap(
        value: String,
        layout: CoordinatorLayout,
) {
    // A new first locality within 500 ms restarts the wait, and transformLatest cancels any lookup
    // still running for the older one, so only a settled locality gets resolved.
    emitAll(
            deliveryLocality
                    .map { it.firstOrNull() }
                    .distinctUntilChanged()
                    .debounce(500)
                    .transformLatest<DeliveryLocality?, Location> { with(LocalityLocationFlow(layout)) { invoke(it) } }
                    .map { it to value },
    )
}
