package ui.restaurant_compose

import kotlinx.coroutines.flow.FlowCollector

// Passes on only queries of at least three characters
internal class MinLengthFilterCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Length counts UTF-16 chars, so "ab" is dropped and "abc" passes.
        if (value.length >= 3) {
            collector.emit(value)
        }
    }
}
