/*
 * Click listener that ignores the clicked view and starts login from the binding's activity,
 * passing a Review opener for the stored restaurant.
 */
package ui

import android.view.View

import common.activity

import model.RestaurantId

import sk.evlenex.bistro.databinding.ReviewEmptyBinding

import ui.user.login.LoginFullOpener
import ui.user.login.startLoginUserActivity

internal class EmptyReviewClick(val binding: ReviewEmptyBinding, val restaurantId: RestaurantId) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.activity.startLoginUserActivity(LoginFullOpener.Review(restaurantId))
    }
}
