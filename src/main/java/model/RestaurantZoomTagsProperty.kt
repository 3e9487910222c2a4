/*
 * Property reference to Restaurant.tags, callable as a getter on any Restaurant.
 */
package model

internal val RestaurantZoomTagsProperty = Restaurant::tags
