/*
 * Converts a rating JSON object into a Review, wrapping the ids in ReviewId and ResponseId and
 * parsing the nested food ratings.
 */
package api

import model.Review
import model.ReviewId
import model.ResponseId
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.float
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.long
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullLong
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

internal object ReviewParser : (Json) -> Review {
    override fun invoke(it: Json): Review {
        // A missing id_response gives a null responseId. Food ratings that FoodRatingParser cannot
        // read are dropped by filterNotNull, so one bad entry does not lose the whole review.
        return Review(
            reviewId = ReviewId(it["id_rating"].long),
            responseId = it["id_response"].nullLong?.let(::ResponseId),
            rating = it["grade"].float,
            author = it["customer_name"].string,
            date = it["date_add"].date,
            text = it["content"].string,
            foodReview = it["food_ratings"].mapItems(FoodRatingParser).filterNotNull(),
            response = it["response"].nullString
        )
    }
}
