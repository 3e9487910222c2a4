/*
 * Immutable holder for order rating input, with per-food ratings keyed by Long; update it via
 * copy.
 */
package ui

import model.DeliveryType

data class OrderRatingCache(
    val changed: Boolean = false,
    val deliveryRating: Int = 0,
    val deliveryTime: DeliveryType = DeliveryType.InTime,
    val overallRating: Int = 0,
    val foodRating: Map<Long, Int> = mapOf(),
    val isOverall: Boolean = true
)
