/*
 * Given a delivery locality and search filter, asks the layout's context to adjust restaurants by
 * municipality and the selected cuisine's label.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import model.DeliveryLocality
import model.SearchFilter
import ui.common.adjustRestaurants

internal class RestaurantsLocalityFilterAdjust(private val layout: CoordinatorLayout) : ((Pair<DeliveryLocality, SearchFilter>) -> Unit) {
    override fun invoke(pair: Pair<DeliveryLocality, SearchFilter>) {
        // The cuisine label is null when no cuisine is selected.
        pair.let { (locality, filter) ->
            layout.context.adjustRestaurants(locality.municipality, filter.selectedCuisine()?.label)
        }
    }
}
