package ui.restaurant

import kotlinx.coroutines.flow.FlowCollector

class QueryTextCollector(private val collector: FlowCollector<String>)
    : FlowCollector<String> {
    /**
     * For example, "ab" is emitted as empty text, while "abc" passes through unchanged.
     */
    override suspend fun emit(value: String) {
        // Queries shorter than three characters are passed on as empty
        val text = if (value.length < 3) "" else value
        collector.emit(text)
    }
}
