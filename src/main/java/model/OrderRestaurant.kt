/*
 * Holds, in read-only properties, a restaurant's identity, contact and opening data together with
 * its payment, takeaway and delivery options; the delivery times, upsell cuisines, takeaway
 * address and special delivery condition may be null.
 */
package model

import java.util.Date

/**
 * As a data class, its equals, hashCode and copy use every constructor property, so two instances
 * are equal only when all flags, lists and nullable fields match.
 */
data class OrderRestaurant(
    val id: RestaurantId,
    val name: String,
    val openInfo: OpenInfo,
    val contact: RestaurantContact,
    val tastyTomorrow: Boolean,
    val takeawayTimes: List<Int>,
    val categories: List<Category>,
    val hasOnlinePayment: Boolean,
    val hasCashPayment: Boolean,
    val hasGooglePay: Boolean,
    val hasFoodVoucherPayment: Boolean,
    val hasTakeaway: Boolean,
    val onlyTakeaway: Boolean,
    val trackable: Boolean,
    val availableDeliveryTimes: List<Date>?,
    val deliveryLaterAvailable: Boolean,
    val deliverySelectAvailable: Boolean,
    val upsellCuisines: UpsellCuisines?,
    val defaultPaymentCard: Boolean,
    val takeawayAddress: DeliveryLocality?,
    val specialDeliveryCondition: String?,
    val merchandiseType: MerchandiseType,
    val type: ServiceType,
)
