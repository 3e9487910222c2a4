/*
 * Lambda returning instance.copy with tags set to the given list.
 */
package model

internal val RestaurantZoomTagsUpdate = { instance: Restaurant, newValue: List<SearchTags> -> instance.copy(tags = newValue) }
