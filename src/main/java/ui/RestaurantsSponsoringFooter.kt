/*
 * Binds the sponsoring footer so that a debounced click on its root opens top restaurants for the
 * captured filter and locality.
 */
package ui

import common.debounceClick
import model.DeliveryLocality
import model.SearchFilter
import sk.evlenex.bistro.databinding.RestaurantsSponsoringFooterBinding

internal class RestaurantsSponsoringFooter(
    private val filter: SearchFilter,
    private val locality: DeliveryLocality
) : (RestaurantsSponsoringFooterBinding) -> Unit {
    override fun invoke(item: RestaurantsSponsoringFooterBinding) {
        // The click handler also receives the footer binding, which it uses to log the analytics
        // event.
        item.root.debounceClick(RestaurantsSponsoringMoreClick(filter, locality, item))
    }
}
