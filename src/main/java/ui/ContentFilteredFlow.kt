/*
 * Wraps an order-detail state flow so that collecting it passes only Content states downstream, by
 * handing upstream a filtering collector.
 */
package ui

import api.BistroError
import functional.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.OrderDetail

class ContentFilteredFlow(private val upstream: Flow<State<BistroError, OrderDetail>>
) : Flow<State<BistroError, OrderDetail>> {
    override suspend fun collect(collector: FlowCollector<State<BistroError, OrderDetail>>) {
        upstream.collect(ContentOnlyCollector(collector))
    }
}
