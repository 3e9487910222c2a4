/*
 * Connects the locality picker's flows to view handlers. The picker state is turned into a
 * location type through LocalityTypeFlatMap, and the result goes to SetLocationType. The location
 * type flow then feeds three separate bindings: the GPS state display, map centering on the named
 * location, and suggestion handling. Each bind call ties one flow and its consumer to the layout.
 */
package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.maps.GoogleMap
import common.bind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.transformLatest
import shared.AtomicCache
import shared.flow
import sk.evlenex.bistro.databinding.LocalityPickerBinding

@Suppress("FunctionName")
class LocalityPickerBinder(
    private val layout: CoordinatorLayout,
    private val locationPermission: AtomicCache<Boolean?>,
    private val binding: LocalityPickerBinding,
    private val asyncMap: GoogleMap,
) : suspend (CoroutineScope) -> Unit { override suspend fun invoke(scope: CoroutineScope) {
    // transformLatest cancels the running LocalityTypeFlatMap whenever the picker state changes,
    // so only the newest state is acted on.
    bind(layout,
        locationPickerState
            .flow
            .transformLatest { LocalityTypeFlatMap(it, locationPermission, binding, layout) },
        SetLocationType)
    bind(layout, locationType.flow, LocalityPickerGpsState(binding, layout))
    // A new location type cancels the previous lookup, so only the latest type feeds
    // CenterMapOnLocation.
    bind(layout,
        LocationNameFlow(locationType.flow).transformLatest { LocalityNameFlatMap(it, layout) },
        CenterMapOnLocation(asyncMap, binding))
    bind(layout,
        LocationDataFlow(locationType.flow).transformLatest { LocalitySuggestionsFlatMap(it) },
        LocalityPickerStateHandler(binding, layout))
}}
