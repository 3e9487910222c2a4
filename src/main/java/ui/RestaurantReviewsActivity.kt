/*
 * Activity that only passes the reviews binding's inflate function and a binding property to
 * BaseActivity.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.RestaurantReviewsBinding

class RestaurantReviewsActivity: BaseActivity(ui(RestaurantReviewsBinding::inflate, RestaurantReviewsBinding::restaurantReviews))
