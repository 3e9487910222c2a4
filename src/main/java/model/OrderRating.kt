/*
 * Immutable order rating; as a data class it gets value equality and copy.
 */
package model

data class OrderRating (
    val comment: String,
    val delivery: Int,
    val deliveryTime: DeliveryType,
    val food: FoodRating,
    val isBistroCarrier: Boolean
)
