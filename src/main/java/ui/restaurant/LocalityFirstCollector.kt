package ui.restaurant

import kotlinx.coroutines.flow.FlowCollector
import model.DeliveryLocality

// Forwards the first locality of each emitted list, or null for an empty list.
class LocalityFirstCollector<T>(
    private val downstream: FlowCollector<DeliveryLocality?>,
) : FlowCollector<T> {
    /**
     * Values must be lists of DeliveryLocality. The cast checks only that the value is a List.
     */
    override suspend fun emit(value: T) =
        (value as List<DeliveryLocality>).firstOrNull().let { downstream.emit(it) }
}
