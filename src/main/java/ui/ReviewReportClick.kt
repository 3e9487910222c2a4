/*
 * Opens the DSA detail for a review itself with type ORDER_COMMENT and the review id, so unlike
 * the reply variant the id is never null.
 */
package ui

import common.activity

import core.model.DsaRefType

import model.Review

import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

import ui.restaurant_compose.startDsaDetail

internal class ReviewReportClick(val binding: RestaurantReviewItemBinding, val review: Review) : () -> Unit {
    override fun invoke() {
        binding.activity.startDsaDetail(DsaRefType.ORDER_COMMENT, null, review.reviewId.value)
    }
}
