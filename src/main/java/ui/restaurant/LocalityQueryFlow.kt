/*
 * Pairs every Location from the source flow with the query string fixed at construction.
 */
package ui.restaurant

import geocoding.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocalityQueryFlow(
    private val source: Flow<Location>,
    private val query: String,
) : Flow<Pair<Location, String>> {
    /**
     * Each call to collect collects source again.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Location, String>>) =
        source.collect(LocalityQueryPairCollector(collector, query))
}
