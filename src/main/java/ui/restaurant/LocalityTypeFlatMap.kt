/*
 * Picks the source of the picker's location type from the picker mode. In GPS mode, each new value
 * of the cached location permission starts a location lookup through LocationFlatMapLatest.
 * transformLatest cancels the lookup for the previous value. In Location mode, the locality text
 * field drives the result. Its text is debounced by 250 ms and wrapped as a LocationName.
 */
package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import shared.AtomicCache
import shared.flow
import sk.evlenex.bistro.databinding.LocalityPickerBinding
import common.getTextChanges

@FlowPreview
@ExperimentalCoroutinesApi
suspend fun FlowCollector<LocationType>.LocalityTypeFlatMap(
        state: LocationPickerState,
        locationPermission: AtomicCache<Boolean?>,
        binding: LocalityPickerBinding,
        layout: CoordinatorLayout,
) {
    emitAll(
            when (state) {
                LocationPickerState.GPS ->
                    locationPermission.flow
                            .transformLatest { emitAll(LocationFlatMapLatest(layout).locationFlow(it)) }
                LocationPickerState.Location -> {
                    // onStart runs emitLocalityText before any text change is collected, so a name
                    // can come through before the user types.
                    val flow = binding.localityButtons.localityPickerCardLocalityText
                            .getTextChanges()
                            .onStart { emitLocalityText(binding) }
                            .map { it.toString() }
                            .debounce(250)
                    flow.map { LocationType.LocationName(it) }
                }
            },
    )
}
