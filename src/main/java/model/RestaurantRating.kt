/*
 * Bundles a restaurant with its rating, two review lists and a carrier flag.
 */
package model

data class RestaurantRating(
    val restaurant: Restaurant,
    val rating: Rating,
    val reviews: List<Review>,
    val myReviews: List<Review>,
    val isBistroCarrier: Boolean
)
