/*
 * Forwards the search of each emitted SearchFilter downstream; a value of another type fails the
 * cast.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector

import model.SearchFilter

class RestaurantsToolbarInitMapCollector1<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as SearchFilter).search)
    }
}
