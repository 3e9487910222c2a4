/*
 * Wraps a flow so each collected value is turned into a Boolean through ContentCollector.
 */
package ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ContentFlow<T>(val flow: Flow<T>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ContentCollector(collector))
    }
}
