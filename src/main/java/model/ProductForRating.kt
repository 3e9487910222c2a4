/*
 * Pairs a product's numeric id with its name for rating.
 */
package model

data class ProductForRating(
    val id: Long,
    val name: String,
)
