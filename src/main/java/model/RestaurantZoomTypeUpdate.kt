/*
 * Lambda returning instance.copy with type set to the given ServiceType.
 */
package model

internal val RestaurantZoomTypeUpdate = { instance: Restaurant, newValue: ServiceType -> instance.copy(type = newValue) }
