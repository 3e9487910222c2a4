/*
 * Turns a per-category content-type lambda into an index-based lookup over items.
 */
package ui.restaurant_compose

import model.MealCategory

class ItemContentType(
    private val contentType: (MealCategory) -> Any?,
    private val items: List<MealCategory>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
