package ui.restaurant

import app.S
import app.flow
import app.localitySuggestions
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import zoom.at

@ExperimentalCoroutinesApi
suspend fun FlowCollector<Any?>.LocalitySuggestionsFlatMap(
        value: String,
) {
    // The query is looked up with false as the second key, and every result is mapped with that
    // query.
    emitAll(
            S.localitySuggestions.at(value to false)
                    .flow.map(LocalitySuggestionsMapper(value)),
    )
}
