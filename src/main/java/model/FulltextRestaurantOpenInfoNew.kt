/*
 * Opening and preorder state of a restaurant, plus optional later-delivery text.
 */
package model

data class FulltextRestaurantOpenInfoNew(
    val canPreorder: Boolean,
    val isOpen: Boolean,
    val openFrom: Long,
    val hasLaterDelivery: Boolean,
    val hasLaterDeliveryText: String?,
)
