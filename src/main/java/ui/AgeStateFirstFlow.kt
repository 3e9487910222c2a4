/*
 * Turns a flow of pairs into a flow of their first elements by wrapping each downstream collector
 * in AgeStateFirstCollector when collection starts.
 */
package ui

import api.BistroError
import functional.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.DeliveryLocalityKey
import kotlin.Pair

class AgeStateFirstFlow(
    private val upstream: Flow<Pair<State<BistroError, DeliveryLocalityKey>?, *>?>
) : Flow<State<BistroError, DeliveryLocalityKey>?> {
    override suspend fun collect(collector: FlowCollector<State<BistroError, DeliveryLocalityKey>?>) {
        upstream.collect(AgeStateFirstCollector(collector))
    }
}
