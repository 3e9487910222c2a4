package ui.restaurant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import geocoding.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import model.DeliveryLocality

/**
 * Null localities, and localities without latLon, both go to LocalityGpsFlow, which receives the
 * same possibly null locality.
 */
@Suppress("FunctionName")
class LocalityLocationFlow(
    private val layout: CoordinatorLayout,
) {
    // Emits the locality's own coordinates when it has them, otherwise the fallback lookup's result.
    suspend operator fun FlowCollector<Location>.invoke(locality: DeliveryLocality?) =
        emitAll(locality?.latLon?.let { flowOf(Location(lat = it.lat, lng = it.lon)) }
            ?: LocalityGpsFlow(layout, locality))
}
