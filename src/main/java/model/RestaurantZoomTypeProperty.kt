/*
 * Property reference to Restaurant.type, callable as a getter on a Restaurant.
 */
package model

internal val RestaurantZoomTypeProperty = Restaurant::type
