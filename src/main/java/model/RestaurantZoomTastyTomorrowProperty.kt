/*
 * Property reference to Restaurant.tastyTomorrow, callable as a getter on a Restaurant.
 */
package model

internal val RestaurantZoomTastyTomorrowProperty = Restaurant::tastyTomorrow
