/*
 * Fills the empty-results view with the inactive-filter title and message, and hides the
 * clear-filter button so this state offers no filter-clearing action.
 */
package ui

import common.gone
import common.string
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.SearchResultsEmptyBinding

internal object RestaurantsEmptyItemBinder : (SearchResultsEmptyBinding) -> Unit {
    override fun invoke(binding: SearchResultsEmptyBinding) {
        binding.title.text = binding.string(R.string.restaurants_inactive_filter_title)
        binding.message.text = binding.string(R.string.restaurants_inactive_filter_message)
        binding.clearFilterButton.gone()
    }
}
