/*
 * Passes a query string flow through QueryTextCollector, so texts under three characters reach
 * collectors as empty strings.
 */
package ui.restaurant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryTextFlow(private val source: Flow<String>)
    : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(QueryTextCollector(collector))
    }
}
