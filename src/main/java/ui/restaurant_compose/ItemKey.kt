/*
 * Turns a per-category key lambda into an index-based key lookup over items.
 */
package ui.restaurant_compose

import model.MealCategory

class ItemKey(
    private val key: (MealCategory) -> Any,
    private val items: List<MealCategory>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
