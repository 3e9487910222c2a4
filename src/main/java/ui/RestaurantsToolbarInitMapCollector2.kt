/*
 * Forwards the type of each emitted Search downstream, emitting null when the value itself is
 * null.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector

import model.Search

class RestaurantsToolbarInitMapCollector2<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as Search?)?.type)
    }
}
