package ui

import analytics.trackEvent
import android.view.View
import model.SearchResultRestaurant
import model.SearchResults
import sk.evlenex.bistro.databinding.RestaurantNewBinding

class RestaurantItemClick(private val restaurant: SearchResultRestaurant, private val thisItem: RestaurantNewBinding,
                          private val opener: SearchResults) : (View) -> Unit {
    /**
     * Exactly one of open or closed is always tracked. The fulltext event fires only for
     * restaurant search results. Navigation follows tracking.
     */
    override fun invoke(view: View) {
        if (restaurant.canPreorder) thisItem.trackEvent("RestaurantCardPreorder", restaurant.name)
        if (restaurant.isOpen) thisItem.trackEvent("RestaurantCardOpen", restaurant.name)
        if (!restaurant.isOpen) thisItem.trackEvent("RestaurantCardClosed", restaurant.name)
        if (opener is SearchResults.SearchRestaurantsWrapper) {
            thisItem.trackEvent("FulltextRestaurantCardRestaurant", restaurant.name)
        }
        openRestaurantDetail(thisItem.root, restaurant.id, restaurant.name,
                restaurant.canPreorder, restaurant.isOpen, restaurant.opensAt, restaurant.deliveryStart, null, opener, restaurant.merchandiseType)
    }
}
