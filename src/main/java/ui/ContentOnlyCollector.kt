/*
 * Forwards only State.Content values to the wrapped collector and silently drops every other
 * value.
 */
package ui

import functional.State
import kotlinx.coroutines.flow.FlowCollector

class ContentOnlyCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is State.Content<*>) {
            collector.emit(value)
        }
    }
}
