/*
 * Emits the current states array to the collector as a new list snapshot.
 */
package common

import functional.State
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitStates(collector: FlowCollector<List<State<*, *>?>>, states: Array<State<*, *>?>) {
    collector.emit(states.toList())
}
