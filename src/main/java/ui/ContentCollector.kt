/*
 * Maps each collected value to a Boolean from isContent(); every value must be a State, or the
 * cast throws.
 */
package ui

import functional.State
import functional.isContent

import kotlinx.coroutines.flow.FlowCollector

internal class ContentCollector<T>(val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as State<*, *>).isContent())
    }
}
