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
    private val locationPermission: AtomicCache<Boolean>,
    private val binding: LocalityPickerBinding,
    private val asyncMap: GoogleMap,
) { suspend operator fun CoroutineScope.invoke() {
    // transformLatest cancels the permission handling for the previous picker state as soon as the
    // state changes.
    bind(layout,
        locationPickerState
            .flow
            .transformLatest(LocationPermissionFlatMap(locationPermission, binding, layout)),
        LocationStateBinder)
    bind(layout, locationType.flow, LocationTypeBinder(binding, layout))
    // A new location type cancels the previous lookup, so only the latest type feeds
    // AsyncMapBinder.
    bind(layout,
        LocationTypeMap(locationType.flow).transformLatest(LocationTypeFlatMap(layout)),
        AsyncMapBinder(asyncMap, binding))
    // Query results follow the same latest-only rule, driven by locationType.
    bind(layout,
        LocationQueryMap(locationType.flow).transformLatest(QueryFlatMap()),
        QueryBinder(binding, layout))
}}
