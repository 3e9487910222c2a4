/*
 * Lambda returning instance.copy with upsellCuisines set to the given UpsellCuisines.
 */
package model

internal val RestaurantZoomUpsellCuisinesUpdate = { instance: Restaurant, newValue: UpsellCuisines -> instance.copy(upsellCuisines = newValue) }
