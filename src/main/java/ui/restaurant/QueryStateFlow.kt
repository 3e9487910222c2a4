/*
 * Tags a flow of locality lookup states with the query that started it, yielding query-state pairs
 * through QueryStateCollector.
 */
package ui.restaurant

import api.BistroError
import functional.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.DeliveryLocality

class QueryStateFlow(private val source: Flow<State<BistroError, List<DeliveryLocality>>>,
                     private val query: String)
    : Flow<Pair<String, State<BistroError, List<DeliveryLocality>>>> {
    override suspend fun collect(collector:
                                 FlowCollector<Pair<String, State<BistroError, List<DeliveryLocality>>>>) {
        // Each collect call collects the source again with a fresh wrapper.
        source.collect(QueryStateCollector(collector, query))
    }
}
