package model

/**
 * One shared instance with no state; only its type and identity matter.
 */
object RestaurantZoom
