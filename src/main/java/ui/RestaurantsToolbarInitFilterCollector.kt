/*
 * Passes each value on only when, cast to String, it is non-empty; empty strings are dropped.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector

class RestaurantsToolbarInitFilterCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as String).isNotEmpty()) downstream.emit(value)
    }
}
