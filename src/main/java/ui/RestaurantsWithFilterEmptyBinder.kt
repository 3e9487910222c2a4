/*
 * Fills the empty-results binding with the active-filter restaurant title and message, and turns
 * its clear-filter button into a filter reset.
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

internal object RestaurantsWithFilterEmptyBinder : (SearchResultsEmptyBinding) -> Unit {
    override fun invoke(binding: SearchResultsEmptyBinding) {
        binding.title.text = binding.string(R.string.restaurants_active_filter_title)
        binding.message.text = binding.string(R.string.restaurants_active_filter_message)
        binding.clearFilterButton.visible()
        // Each tap first logs the reset event, then sends a default SearchFilter, which replaces
        // whatever filter is active.
        binding.clearFilterButton.debounceClick {
            binding.clearFilterButton.trackEvent("RestaurantFilterReset")
            send(Msg.ChangeFilter(SearchFilter()))
        }
    }
}
