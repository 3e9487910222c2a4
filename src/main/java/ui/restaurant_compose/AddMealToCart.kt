/*
 * Binds one meal to the add-to-cart callback as a no-argument action.
 */
package ui.restaurant_compose

import model.SelectableFood

internal class AddMealToCart(
	private val addToCart: (SelectableFood) -> Unit,
	private val item: SelectableFood.Meal,
) : () -> Unit {
	override fun invoke() = addToCart(item)
}
