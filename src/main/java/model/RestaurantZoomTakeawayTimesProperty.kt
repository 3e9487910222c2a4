/*
 * Property reference to Restaurant.takeawayTimes, callable as a getter on a Restaurant.
 */
package model

internal val RestaurantZoomTakeawayTimesProperty = Restaurant::takeawayTimes
