/*
 * Holds one review's rating, text, author, date and food reviews; response fields are nullable.
 */
package model

import java.util.Date

data class Review(
    val reviewId: ReviewId,
    val rating: Float,
    val text: String,
    val author: String,
    val date: Date,
    val foodReview: List<FoodReview>,
    val response: String?,
    val responseId: ResponseId?
)
