/*
 * Food waiting to be added, with its restaurant, locality, additions and amount. item and
 * otherRestaurant may be null, and ageConfirmedHash defaults to null.
 */
package model

data class PendingFood(
    val restaurant: OrderRestaurant,
    val item: Food?,
    val restaurantLocality: RestaurantLocality,
    val otherRestaurant: OrderRestaurant?,
    val additions: SelectedAddition,
    val amount: Int,
    val ageConfirmedHash: Long? = null,
)
