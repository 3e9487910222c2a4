/*
 * Wraps each incoming string in a LocationName and forwards it to the wrapped location-name
 * collector.
 */
package ui.restaurant

import kotlinx.coroutines.flow.FlowCollector

class LocationNameCollector(
    private val collector: FlowCollector<LocationType.LocationName>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val location = LocationType.LocationName(value)
        collector.emit(location)
    }
}
