/*
 * Property reference to Restaurant.upsellCuisines, callable as a getter on a Restaurant.
 */
package model

internal val RestaurantZoomUpsellCuisinesProperty = Restaurant::upsellCuisines
