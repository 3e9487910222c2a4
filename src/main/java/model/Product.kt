/*
 * Holds one product's id, name, image, restaurant and cuisine names, and optional regular and
 * discount prices.
 */
package model

data class Product(
    val name: String,
    val idProduct: FoodId,
    val image: String?,
    val restaurantName: String,
    val restaurantSefName: String,
    val cuisineSefName: String,
    val price: Money?,
    val discountPrice: Money?
)
