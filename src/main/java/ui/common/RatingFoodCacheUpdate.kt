/*
 * Produces an updated rating cache with this product's star count added to foodRating; a null
 * cache stays null.
 */
package ui.common

import model.ProductForRating
import ui.OrderRatingCache

internal class RatingFoodCacheUpdate(
    private val product: ProductForRating,
    private val starNumber: Int
) : (OrderRatingCache?) -> OrderRatingCache? {
    override fun invoke(cache: OrderRatingCache?): OrderRatingCache? {
        if (cache != null) {
            // Adding the pair overwrites any earlier rating for the same product id.
            return cache.copy(foodRating = (cache.foodRating + (product.id to starNumber)))
        }
        return null
    }
}
