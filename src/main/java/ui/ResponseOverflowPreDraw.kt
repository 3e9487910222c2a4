/*
 * One-shot pre-draw check that shows the show-more control when the response text would span over
 * two lines.
 */
package ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import common.visibleIf

import kotlin.math.ceil

import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

class ResponseOverflowPreDraw(
    val view: View,
    val binding: RestaurantReviewItemBinding,
    val bounds: Rect,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        val numberOfLines =
            ceil(bounds.width().toDouble() / binding.restaurantReviewResponseResponse.width).toInt()
        binding.restaurantReviewResponseShowMore.visibleIf(numberOfLines > 2)
        return true
    }
}
