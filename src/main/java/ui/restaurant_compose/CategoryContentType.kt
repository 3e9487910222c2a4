/*
 * Supplies one fixed content type for every category in a lazy list.
 */
package ui.restaurant_compose

import model.Category

internal object CategoryContentType : (Category) -> Any
{
    override fun invoke(categoty: Category) = "Category"
}
