package model

/**
 * getDeliveryLocality and PendingFood.state branch on which subtype this is.
 */
sealed class RestaurantLocality {
    // Deliver to this specific locality
    data class Locality(val locality: DeliveryLocality, val atomacik: String = "atomacik") : RestaurantLocality()

    // Takeaway order, the locality may be unknown
    data class Takeaway(val locality: DeliveryLocality?) : RestaurantLocality()

    // We don't know the locality yet
    object Unknown : RestaurantLocality()
}
