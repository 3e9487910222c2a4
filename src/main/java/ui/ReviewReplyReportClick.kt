/*
 * Opens the DSA detail for a review's reply with type ORDER_COMMENT_REPLY, passing a null id when
 * the review has no responseId.
 */
package ui

import common.activity

import core.model.DsaRefType

import model.Review

import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

import ui.restaurant_compose.startDsaDetail

internal class ReviewReplyReportClick(val binding: RestaurantReviewItemBinding, val review: Review) : () -> Unit {
    override fun invoke() {
        // The middle argument is always null here.
        binding.activity.startDsaDetail(DsaRefType.ORDER_COMMENT_REPLY, null, review.responseId?.value)
    }
}
