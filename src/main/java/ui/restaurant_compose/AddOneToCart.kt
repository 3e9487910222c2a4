/*
 * Adapts the add-to-cart callback so any food is added with a count of one.
 */
package ui.restaurant_compose

import model.SelectableFood

internal class AddOneToCart(
	private val addToCart: (SelectableFood, Int) -> Unit,
) : (SelectableFood) -> Unit {
	override fun invoke(food: SelectableFood) = addToCart(food, 1)
}
