package ui

import common.ListItemVB
import model.DeliveryLocality
import model.SearchResultRestaurant
import model.SearchResults

/**
 * Exposes restaurantItem as a function object so it can be passed as a factory.
 */
object RestaurantItemFactory : (DeliveryLocality, SearchResults, SearchResultRestaurant) -> ListItemVB {
    override fun invoke(locality: DeliveryLocality, results: SearchResults, restaurant: SearchResultRestaurant) = restaurantItem(locality, results, restaurant)
}
