/*
 * Wraps a string collector so location values arrive as text, with every kind except a name sent
 * as an empty string.
 */
package ui.restaurant

import kotlinx.coroutines.flow.FlowCollector

class LocationDataCollector(private val collector: FlowCollector<String>)
    : FlowCollector<LocationType> {
    override suspend fun emit(value: LocationType) {
        val text = (value as? LocationType.LocationName)?.data ?: ""
        collector.emit(text)
    }
}
