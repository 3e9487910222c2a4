/*
 * Immutable delivery and payment options: prices, duration and delivery times are nullable, while
 * payment types and both flags are always set.
 */
package model

import java.util.Date

data class OrderInfo(
    val minimalOrderPrice: String?,
    val deliveryPrice: String?,
    val deliveryDuration: String?,
    val availableDeliveryTimes: List<Date>?,
    val paymentTypes: List<PaymentTypes>,
    val deliveryLaterAvailable: Boolean,
    val deliverySelectAvailable: Boolean
)
