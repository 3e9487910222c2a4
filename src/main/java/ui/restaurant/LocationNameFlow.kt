/*
 * Maps location types to names by collecting the source through LocationNameCollector, so non-name
 * values become empty strings.
 */
package ui.restaurant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationNameFlow(
        private val flow: Flow<LocationType?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(LocationNameCollector(collector))
    }
}
