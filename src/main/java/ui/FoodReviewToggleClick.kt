/*
 * Click handler that toggles a review item's food review section and appends a matching less or
 * more label to the review text, rendered as HTML; does nothing without food review text.
 */
package ui

import android.view.View

import common.isNotVisible
import common.isVisible
import common.string
import common.toHtml
import common.visibleIf

import model.Review

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

class FoodReviewToggleClick(val review: Review, val binding: RestaurantReviewItemBinding) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (review.foodReview.isNotEmpty()) {
            binding.foodReviewLayout.visibleIf(
                review.foodReview.isNotEmpty() && binding.foodReviewLayout.isNotVisible(),
            )
            // Reads visibility after the toggle above, so a layout just shown gets the less label.
            binding.reviewText.text = (
                review.text +
                    binding.string(
                        if (binding.foodReviewLayout.isVisible()) {
                            R.string.review_food_less
                        } else {
                            R.string.review_food_more
                        },
                    )
                )
                .toHtml()
        }
    }
}
