/*
 * Wraps a collector and forwards only search filters whose cuisines() list is non-empty, dropping
 * all other values.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector

import model.SearchFilter

class CuisinesFilterCollector(private val unsafeFlow: FlowCollector<SearchFilter>) : FlowCollector<SearchFilter> {
    override suspend fun emit(value: SearchFilter) {
        if (value.cuisines().isNotEmpty()) {
            unsafeFlow.emit(value)
        }
    }
}
