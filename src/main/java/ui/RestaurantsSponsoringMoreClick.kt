/*
 * Click handler that opens the top-restaurants screen for a filter and locality, then logs the
 * more-sponsored analytics event.
 */
package ui

import analytics.trackEvent
import android.view.View
import app.send
import core.Msg
import model.DeliveryLocality
import model.SearchFilter
import sk.evlenex.bistro.databinding.RestaurantsSponsoringFooterBinding

class RestaurantsSponsoringMoreClick(
    private val filter: SearchFilter,
    private val locality: DeliveryLocality,
    private val binding: RestaurantsSponsoringFooterBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Sends only the inner locality field of the delivery locality, not the whole object.
        send(Msg.OpenTopRestaurants(filter, locality.locality))
        binding.trackEvent("MoreSponsoredRestaurants")
    }
}
