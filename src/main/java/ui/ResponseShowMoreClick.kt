/*
 * Click handler that removes the show-more control and lets the response text show every line
 * without ellipsis.
 */
package ui

import android.view.View

import common.gone

import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

class ResponseShowMoreClick(
    val binding: RestaurantReviewItemBinding,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        binding.restaurantReviewResponseShowMore.gone()
        binding.restaurantReviewResponseResponse.run {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        }
    }
}
