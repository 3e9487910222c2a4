/*
 * Click handler that expands or collapses the user's own review. It does nothing when the review
 * text is blank. Each click flips the stored flag, rotates the arrow to -180° when open or 0° when
 * closed, and sets the review's visibility.
 */
package ui

import android.view.View
import common.AutoSave
import common.rotate
import common.visibleIf
import model.OrderDetail
import sk.evlenex.bistro.databinding.OrderDetailBinding

class ReviewToggleClick(
    private val order: OrderDetail,
    private val binding: OrderDetailBinding,
    openReviewDelegate: AutoSave<Boolean>
) : (View) -> Unit {
    private var openReview: Boolean by openReviewDelegate

    override fun invoke(it: View) {
        if (order.ratingText.isNotBlank()) {
            openReview = !openReview
            binding.myReviewArrow.rotate(position = if (openReview) -180f else 0f)
            binding.reviewMyReview.visibleIf(openReview)
        }
    }
}
