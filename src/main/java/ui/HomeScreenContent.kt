/*
 * Immutable snapshot of the home screen: filter, locality, an optional paged search result or
 * error, and an optional cart.
 */
package ui

import api.BistroError
import functional.State
import gr.Paging
import model.Cart
import model.DeliveryLocality
import model.SearchFilter
import model.SearchResults

data class HomeScreenContent(
    val filter: SearchFilter,
    val locality: DeliveryLocality,
    val result: State<BistroError, Paging<out SearchResults>>?,
    val cart: Cart?,
)
