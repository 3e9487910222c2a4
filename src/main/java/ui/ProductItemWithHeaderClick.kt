/*
 * Handles a tap on a restaurant header above product results. It logs analytics events describing
 * the search context and the restaurant's state, then opens the restaurant detail with the
 * captured schedule data.
 */
package ui

import analytics.trackEvent
import android.view.View
import java.util.Date
import model.MerchandiseType
import model.RestaurantId
import model.SearchFilter
import model.SearchResults
import sk.evlenex.bistro.databinding.ProductsNewBinding

class ProductItemWithHeaderClick(private val filter: SearchFilter, private val binding: ProductsNewBinding, private val restaurantName: String,
                                 private val opener: SearchResults, private val canPreorder: Boolean, private val isOpen: Boolean,
                                 private val restaurantId: RestaurantId, private val opensAt: Date?, private val deliveryStart: Date?, private val merchandiseType: MerchandiseType) : (View) -> Unit {
    override fun invoke(view: View) {
        // The daily-menu event fires only when the selected cuisine's id equals this exact
        // literal. With no cuisine selected the id is null and the event is skipped.
        if (filter.selectedCuisine()?.id == "denne-menu") {
            binding.trackEvent("DailyMenuRestaurant", restaurantName)
        }
        if (opener is SearchResults.SearchProductsWrapper) {
            binding.trackEvent("FulltextProductRestaurant", restaurantName)
        }
        // Exactly one of the open and closed events fires per click, while the preorder event can
        // accompany either.
        if (canPreorder) binding.trackEvent("RestaurantCardPreorder", restaurantName)
        if (isOpen) binding.trackEvent("RestaurantCardOpen", restaurantName)
        if (!isOpen) binding.trackEvent("RestaurantCardClosed", restaurantName)
        // Navigation runs only after all tracking, starting from the binding's root view. opensAt
        // and deliveryStart are forwarded unchanged.
        openRestaurantDetail(binding.root, restaurantId, restaurantName,
                canPreorder, isOpen, opensAt, deliveryStart, null, opener, merchandiseType)
    }

}
