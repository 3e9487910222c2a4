/*
 * Hosts the order rating screen. On back press it sends a close event that differs when an
 * existing rating is being edited.
 */
package ui

import analytics.trackEvent

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.UserUserOrderRatingBinding

class CreateRatingActivity : BaseActivity(ui(
    UserUserOrderRatingBinding::inflate,
    UserUserOrderRatingBinding::rating
)) {

    override fun onBackPressed() {
        // The extra is keyed by the enum's class name; if it is missing, the non-null cast throws.
        val ratingType = intent.getSerializableExtra(RatingType::class.java.name) as RatingType

        if (ratingType == RatingType.EDIT_RATING) {
            trackEvent("ReviewEditClose")
        } else {
            trackEvent("ReviewClose")
        }

        super.onBackPressed()
    }
}
