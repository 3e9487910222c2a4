/*
 * Keys each category by its id as a string, for stable lazy-list identity.
 */
package ui.restaurant_compose

import model.Category

internal object CategoryKey : (Category) -> Any
{
    override fun invoke(category: Category) = category.id.toString()
}
