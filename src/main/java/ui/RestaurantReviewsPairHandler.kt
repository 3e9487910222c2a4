/*
 * Renders one pair of reviews state and a rating flag into the reviews screen. The state picks
 * which section is visible; for content it fills the header, delivery percentage and tabs, then
 * reports any update error.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout

import api.BistroError

import common.getMessage
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.snackbar
import common.visibleIf

import functional.State
import functional.Update

import model.RestaurantRating

import sk.evlenex.bistro.databinding.RestaurantReviewsBinding

internal class RestaurantReviewsPairHandler(val binding: RestaurantReviewsBinding,
                                           val layout: CoordinatorLayout) :
        (Pair<State<BistroError, RestaurantRating>?, Boolean>) -> Unit {

    override fun invoke(pair: Pair<State<BistroError, RestaurantRating>?, Boolean>) {
        val (state, ratingEnable) = pair
        // At most one of the three sections is visible; a null state hides all three.
        binding.reviewsError.root.visibleIf(state is State.Failure)
        binding.reviewsLoading.visibleIf(state is State.Loading)
        binding.reviewCoordinator.visibleIf(state is State.Content)
        if (state is State.Content) {
            state.value.let {
                binding.headerRatings(it.rating, it.isBistroCarrier, it.restaurant.merchandiseType)
                binding.showDeliveryPercentage(it.restaurant.deliveryRating)
                binding.showReviewsInTabs(it.restaurant, it, ratingEnable)
            }
            // An error update is shown either as a dialog or as a snackbar; a null message gives
            // an empty snackbar text.
            if (state.update is Update.Error)
                if (state.update.value.shouldShowUnExceptedDialog())
                    state.update.value.showUnExceptedDialog(layout.context)
                else
                    binding.reviewsParent.snackbar(state.update.value.getMessage(layout.context).orEmpty())
        }
    }
}
