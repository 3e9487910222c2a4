/*
 * Wraps a string flow so that, on each collection, upstream values reach the collector only when
 * at least three characters long.
 */
package ui.restaurant_compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MinLengthFilteredFlow(
    private val upstream: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            MinLengthFilterCollector(
                collector
            )
        )
    }
}
