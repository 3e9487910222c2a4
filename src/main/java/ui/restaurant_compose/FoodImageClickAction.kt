/*
 * Decides what tapping a food image does, depending on the item's kind and availability.
 */
package ui.restaurant_compose

import model.SelectableFood

internal class FoodImageClickAction(
	private val item: SelectableFood,
	private val showPreview: (SelectableFood) -> Unit,
	private val available: Boolean,
	private val addToCart: (SelectableFood.Meal) -> Unit,
) : () -> Unit {
	override fun invoke() {
		// A grocery always opens the preview. An unavailable meal does nothing, and a meal without
		// a big image goes straight to the cart.
		when (item) {
			is SelectableFood.Grocery -> showPreview(item)
			is SelectableFood.Meal -> if (available)
				(if (item.food.imageBig == null) addToCart else showPreview).invoke(item)
		}
	}
}
