/*
 * Adapts a collector of age states so it can receive pairs, passing only each pair's first element
 * downstream.
 */
package ui

import api.BistroError
import functional.State
import kotlinx.coroutines.flow.FlowCollector
import model.DeliveryLocalityKey
import kotlin.Pair

class AgeStateFirstCollector(
    private val collector: FlowCollector<State<BistroError, DeliveryLocalityKey>?>
) : FlowCollector<Pair<State<BistroError, DeliveryLocalityKey>?, *>?> {
    override suspend fun emit(value: Pair<State<BistroError, DeliveryLocalityKey>?, *>?) {
        // A null pair reaches the downstream collector as null.
        collector.emit(value?.first)
    }
}
