/*
 * Composable that draws a review's rating as stroked stars at a fixed 16dp size.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import model.Review

import ui.common.RatingStarsWithStroke

internal class ReviewStarsContent(val review: Review) {
    @Composable
    operator fun invoke() {
        RatingStarsWithStroke(rating = review.rating, imageSize = 16.dp)
    }
}
