/*
 * Lambda returning instance.copy with tastyTomorrow set to the given Boolean.
 */
package model

internal val RestaurantZoomTastyTomorrowUpdate = { instance: Restaurant, newValue: Boolean -> instance.copy(tastyTomorrow = newValue) }
