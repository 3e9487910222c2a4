package ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach

// Emits an endless page counter, pausing between ticks
internal suspend fun bannersFlatMap(collector: FlowCollector<Int>, unit: Unit) {
    // onEach waits before each value is passed on, so index 0 arrives after 3000 ms.
    collector.emitAll((0..Int.MAX_VALUE).asFlow().onEach { bannersAutoScroll(it) })
}
