/*
 * Click handler that logs which tip event applies, then starts the send-tip activity for the
 * delivery locality.
 */
package ui

import analytics.trackEvent
import android.view.View
import model.DeliveryLocality
import model.SearchFilter
import model.SearchType
import sk.evlenex.bistro.databinding.RestaurantRestaurantSearchSentTipBinding

class SendTipClick(
    private val filter: SearchFilter,
    private val binding: RestaurantRestaurantSearchSentTipBinding,
    private val locality: DeliveryLocality
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only a restaurant-type search logs the fulltext event; a null search or any other type
        // logs the general one.
        if (filter.search?.type == SearchType.restaurant) {
            binding.trackEvent("RestaurantTipFulltextRestaurants")
        } else {
            binding.trackEvent("RestaurantTipRestaurants")
        }
        binding.root.startSendTipActivity(locality)
    }
}
