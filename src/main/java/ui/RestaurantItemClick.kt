/*
 * Handles a tap on a restaurant card in search results. It records analytics events for the card's
 * preorder and open state, plus a fulltext event when the opener is a restaurant search, then
 * opens the restaurant detail.
 */
package ui

import analytics.trackEvent
import android.view.View
import model.SearchResultRestaurant
import model.SearchResults
import sk.evlenex.bistro.databinding.RestaurantNewBinding

class RestaurantItemClick(private val restaurant: SearchResultRestaurant, private val binding: RestaurantNewBinding,
                          private val opener: SearchResults) : (View) -> Unit {
    override fun invoke(view: View) {
        if (restaurant.canPreorder) binding.trackEvent("RestaurantCardPreorder", restaurant.name)
        // isOpen picks exactly one of the open and closed events, while the preorder event fires
        // independently of it.
        if (restaurant.isOpen) binding.trackEvent("RestaurantCardOpen", restaurant.name)
        if (!restaurant.isOpen) binding.trackEvent("RestaurantCardClosed", restaurant.name)
        if (opener is SearchResults.SearchRestaurantsWrapper) {
            binding.trackEvent("FulltextRestaurantCardRestaurant", restaurant.name)
        }
        openRestaurantDetail(binding.root, restaurant.id, restaurant.name,
                restaurant.canPreorder, restaurant.isOpen, restaurant.opensAt, restaurant.deliveryStart, null, opener, restaurant.merchandiseType)
    }
}
