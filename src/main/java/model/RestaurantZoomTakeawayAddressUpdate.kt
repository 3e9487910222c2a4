/*
 * Lambda returning instance.copy with takeawayAddress set to the given DeliveryLocality.
 */
package model

internal val RestaurantZoomTakeawayAddressUpdate = { instance: Restaurant, newValue: DeliveryLocality -> instance.copy(takeawayAddress = newValue) }
