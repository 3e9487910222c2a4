/*
 * Sends a screen-view analytics event chosen by the filter's search type.
 */
package ui

import analytics.trackEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import model.SearchFilter
import model.SearchType

internal class RestaurantsScreenTracker(private val layout: CoordinatorLayout) : (SearchFilter) -> Unit {
    override fun invoke(filter: SearchFilter) {
        // A null search, or any type other than product or restaurant, falls back to the generic
        // restaurants screen view.
        when (filter.search?.type) {
            SearchType.product -> layout.trackEvent("FulltextProductsScreenView")
            SearchType.restaurant -> layout.trackEvent("FulltextRestaurantsScreenView")
            else -> layout.trackEvent("RestaurantsScreenView")
        }
    }
}
