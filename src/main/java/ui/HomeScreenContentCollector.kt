/*
 * Adapts a stream of search result states into home screen content. Each emitted state, which may
 * be null, is wrapped with the filter, locality and cart fixed at construction, and the result is
 * passed downstream.
 */
package ui

import api.BistroError
import functional.State
import gr.Paging

import kotlinx.coroutines.flow.FlowCollector

import model.Cart
import model.DeliveryLocality
import model.SearchFilter
import model.SearchResults

class HomeScreenContentCollector(
        private val collector: FlowCollector<HomeScreenContent>,
        private val filter: SearchFilter,
        private val locality: DeliveryLocality,
        private val cart: Cart?
) : FlowCollector<State<BistroError, Paging<out SearchResults>>?> {
    override suspend fun emit(value: State<BistroError, Paging<out SearchResults>>?) {
        collector.emit(HomeScreenContent(filter, locality, value, cart))
    }
}
