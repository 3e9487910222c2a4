/*
 * Scrolls the home recycler back to position 0 whenever a locality and filter pair arrives; the
 * pair itself is unused.
 */
package ui

import model.DeliveryLocality
import model.SearchFilter
import sk.evlenex.bistro.databinding.HomeBistroBinding

internal class RestaurantsScrollToTop(private val binding: HomeBistroBinding) : ((Pair<DeliveryLocality, SearchFilter>) -> Unit) {
    override fun invoke(it: Pair<DeliveryLocality, SearchFilter>) {
        binding.homeRecycler.scrollToPosition(0)
    }
}
