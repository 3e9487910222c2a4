/*
 * Lambda returning instance.copy with trackable set to the given Boolean.
 */
package model

internal val RestaurantZoomTrackableUpdate = { instance: Restaurant, newValue: Boolean -> instance.copy(trackable = newValue) }
