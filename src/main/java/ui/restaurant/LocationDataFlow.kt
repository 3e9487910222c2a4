/*
 * Turns a location flow into a string flow by wrapping each downstream collector in
 * LocationDataCollector on collection.
 */
package ui.restaurant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationDataFlow(private val source: Flow<LocationType>)
    : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(LocationDataCollector(collector))
    }
}
