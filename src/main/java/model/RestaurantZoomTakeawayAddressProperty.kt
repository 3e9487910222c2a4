/*
 * Property reference to Restaurant.takeawayAddress, callable as a getter on a Restaurant.
 */
package model

internal val RestaurantZoomTakeawayAddressProperty = Restaurant::takeawayAddress
