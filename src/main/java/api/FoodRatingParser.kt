/*
 * Reads a food rating's name and grade. Any Throwable while reading yields null instead, and
 * ReviewParser then filters those nulls out.
 */
package api

import model.FoodReview
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.float
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.string

internal object FoodRatingParser : (Json) -> FoodReview? {
    override fun invoke(it: Json): FoodReview? {
        return try {
            FoodReview(
                name = it["name"].string,
                grade = it["grade"].float
            )
        } catch (e: Throwable) {
            null
        }
    }
}
