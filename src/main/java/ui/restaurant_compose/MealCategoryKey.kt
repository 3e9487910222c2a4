/*
 * Keys each meal category by its categoryID, for lazy-list identity.
 */
package ui.restaurant_compose

import model.MealCategory

internal object MealCategoryKey : (MealCategory) -> Any
{
    override fun invoke(mealCategory: MealCategory) = mealCategory.categoryID
}
