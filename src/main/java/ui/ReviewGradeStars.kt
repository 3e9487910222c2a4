/*
 * Compose wrapper drawing a food review's grade as stroked rating stars at 12 dp.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import model.FoodReview

import ui.common.RatingStarsWithStroke

class ReviewGradeStars(val review: FoodReview) {

    @Composable
    fun Content() {
        RatingStarsWithStroke(rating = review.grade, starSize = 12.dp)
    }
}
