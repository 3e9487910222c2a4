/*
 * Lambda returning instance.copy with specialDeliveryCondition set to the given string.
 */
package model

internal val RestaurantZoomSpecialDeliveryConditionUpdate = { instance: Restaurant, newValue: String -> instance.copy(specialDeliveryCondition = newValue) }
