/*
 * Attaches a fixed query string to each Location it receives and passes the pair downstream.
 */
package ui.restaurant

import geocoding.Location
import kotlinx.coroutines.flow.FlowCollector

class LocalityQueryPairCollector<T>(
    private val downstream: FlowCollector<Pair<Location, String>>,
    private val query: String,
) : FlowCollector<T> {
    /**
     * A value that isn't a Location fails the cast here.
     */
    override suspend fun emit(value: T) =
        downstream.emit((value as Location to query))
}
