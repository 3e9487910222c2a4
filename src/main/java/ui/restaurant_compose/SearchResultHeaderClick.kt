/*
 * Binds one category to a header-click callback, giving a no-argument action that reports that
 * category.
 */
package ui.restaurant_compose

import model.GroceryCategory

internal class SearchResultHeaderClick(
    private val onHeaderClick: (GroceryCategory) -> Unit,
    private val category: GroceryCategory
) : () -> Unit {
    override fun invoke() = onHeaderClick(category)
}
