/*
 * Binds one grocery item to the add-to-cart callback, so callers pass only a count.
 */
package ui.restaurant_compose

import model.SelectableFood

internal class AddGroceryToCart(
	private val addToCart: (SelectableFood, Int) -> Unit,
	private val item: SelectableFood.Grocery,
) : (Int) -> Unit {
	override fun invoke(count: Int) = addToCart(item, count)
}
