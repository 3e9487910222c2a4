/*
 * Fills the same empty-results binding with the search-specific active-filter title and message,
 * and makes its clear-filter button reset the filter.
 */
package ui

import analytics.trackEvent
import app.send
import common.debounceClick
import common.string
import common.visible
import core.Msg
import model.SearchFilter
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.SearchResultsEmptyBinding

internal object SearchWithFilterEmptyBinder : (SearchResultsEmptyBinding) -> Unit {
    override fun invoke(binding: SearchResultsEmptyBinding) {
        binding.title.text = binding.string(R.string.restaurants_search_active_filter_title)
        binding.message.text = binding.string(R.string.restaurants_search_active_filter_message)
        binding.clearFilterButton.visible()
        // The event name matches the restaurant-list binder, so resets from both empty states are
        // logged identically before a default SearchFilter is sent.
        binding.clearFilterButton.debounceClick {
            binding.clearFilterButton.trackEvent("RestaurantFilterReset")
            send(Msg.ChangeFilter(SearchFilter()))
        }
    }
}
