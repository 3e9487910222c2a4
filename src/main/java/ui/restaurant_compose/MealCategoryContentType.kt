/*
 * Gives every meal category the same content type as plain categories.
 */
package ui.restaurant_compose

import model.MealCategory

internal object MealCategoryContentType : (MealCategory) -> Any
{
    override fun invoke(mealCategory: MealCategory) = "Category"
}
