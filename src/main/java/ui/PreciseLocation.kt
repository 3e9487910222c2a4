/*
 * Lists the contexts a precise-location screen is opened from. Each subclass passes a restaurant
 * id, name and merchandise type to the base, plus its own fields such as location, takeaway flag,
 * delivery type or note.
 */
package ui

import model.DeliveryCartType
import model.MerchandiseType
import model.RestaurantId

sealed class PreciseLocation(open val id: RestaurantId, open val restaurant: String, val merchandiseType: MerchandiseType) {

    class Restaurant(id: RestaurantId, restaurant: String, val hasTakeaway: Boolean, val location: String, merchandiseType: MerchandiseType)
        : PreciseLocation(id, restaurant, merchandiseType)

    class Cart(id: RestaurantId, restaurant: String, val hasTakeaway: Boolean, val location: String, val deliveryType: DeliveryCartType, merchandiseType: MerchandiseType)
        : PreciseLocation(id, restaurant, merchandiseType)

    class Checkout(id: RestaurantId, restaurant: String, val location: String, val note: String, merchandiseType: MerchandiseType)
        : PreciseLocation(id, restaurant, merchandiseType)

    /**
     * AddAddress names no restaurant, so the base gets RestaurantId(-1, "-1"), an empty name and
     * MerchandiseType.Restaurant.
     */
    class AddAddress(val location: String)
        : PreciseLocation(RestaurantId(-1, "-1"), "", MerchandiseType.Restaurant)
}
