/*
 * Maps each emitted locality list to its first entry, or null when the list is empty.
 */
package ui.restaurant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.DeliveryLocality

class LocalityFlow(
    private val source: Flow<List<DeliveryLocality>>,
) : Flow<DeliveryLocality?> {
    override suspend fun collect(collector: FlowCollector<DeliveryLocality?>) {
        source.collect(LocalityFirstCollector(collector))
    }
}
