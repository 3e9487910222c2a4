package ui.restaurant

import app.S
import app.notNullFlow
import api.BistroError
import functional.State
import model.DeliveryLocality
import app.localitySuggestions
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import zoom.at

@ExperimentalCoroutinesApi
suspend fun FlowCollector<Pair<String, State<BistroError, List<DeliveryLocality>>>>.LocalitySuggestionsFlatMap(
        value: String,
) {
    // The query is looked up with false as the second key, and every result is paired with that
    // query.
    emitAll(
            S.localitySuggestions.at(value to false)
                    .notNullFlow.map { value to it },
    )
}
