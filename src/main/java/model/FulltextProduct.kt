/*
 * Flat product record where price is Money but depositPrice is a nullable String, as is imageBig.
 */
package model

data class FulltextProduct(
    val name: String,
    val price: Money,
    val description: String,
    val allergens: String,
    val foodTypes: List<FoodType>,
    val id: FoodId,
    val isPlaceholder: Boolean,
    val ageRestricted: Boolean,
    val imageBig: String?,
    val depositPrice: String?
)
