/*
 * Property reference to Restaurant.trackable, callable as a getter on a Restaurant.
 */
package model

internal val RestaurantZoomTrackableProperty = Restaurant::trackable
