/*
 * Input for a category pick: a restaurant, its locality and the preselected category ID.
 */
package ui.restaurant_compose.detail

import model.RestaurantId
import model.RestaurantLocality

data class CategoryPicker(
	val restaurantId: RestaurantId,
	val restaurantLocality: RestaurantLocality,
	val selectedCategoryID: Long
)
