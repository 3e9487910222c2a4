/*
 * Holds one shop's open flag and tags; deliveryTime, overlay and opensAt may be null.
 */
package model

import java.util.Date

data class RestaurantDeliveryTimes(
    val idShop: Long,
    val deliveryTime: String?,
    val overlay: String?,
    val isOpen: Boolean,
    val opensAt: Date?,
    val tags: List<SearchTags>
)
