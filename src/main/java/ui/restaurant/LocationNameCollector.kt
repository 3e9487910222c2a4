/*
 * Forwards each LocationName's data downstream, and an empty string for any other value, including
 * null.
 */
package ui.restaurant

import kotlinx.coroutines.flow.FlowCollector

class LocationNameCollector<T>(
        private val downstream: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) = downstream.emit(
            (value as? LocationType.LocationName)?.data ?: "",
    )
}
