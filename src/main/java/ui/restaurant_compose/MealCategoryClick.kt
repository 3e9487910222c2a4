/*
 * Binds one meal category to a click callback, giving a no-argument handler that passes that
 * category on.
 */
package ui.restaurant_compose

import model.MealCategory

private class MealCategoryClick(
    private val onClickCategory: (MealCategory) -> Unit,
    private val category: MealCategory
) : () -> Unit
{
    override fun invoke() = onClickCategory(category)
}
