/*
 * Pairs each locality result state with the fixed query given at construction, so downstream sees
 * which query produced each state.
 */
package ui.restaurant

import api.BistroError
import functional.State
import kotlinx.coroutines.flow.FlowCollector
import model.DeliveryLocality

class QueryStateCollector(private val collector:
    FlowCollector<Pair<String, State<BistroError, List<DeliveryLocality>>>>,
    private val query: String) : FlowCollector<State<BistroError, List<DeliveryLocality>>> {
    override suspend fun emit(value: State<BistroError, List<DeliveryLocality>>) {
        collector.emit(query to value)
    }
}
