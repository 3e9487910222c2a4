/*
 * Presents a string flow as a flow of LocationName values, wrapping the downstream collector in
 * LocationNameCollector when collected.
 */
package ui.restaurant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationNameFlow(private val source: Flow<String>)
    : Flow<LocationType.LocationName> {
    override suspend fun collect(collector: FlowCollector<LocationType.LocationName>) {
        source.collect(LocationNameCollector(collector))
    }
}
