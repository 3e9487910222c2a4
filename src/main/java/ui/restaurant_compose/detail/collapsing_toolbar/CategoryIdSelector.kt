/*
 * Turns a category id into the restaurant's matching Category for onCategoriesClick, using the
 * first category when no id matches.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import model.Category

import ui.restaurant_compose.ContentWrapper

class CategoryIdSelector(
    private val onCategoriesClick: (Category) -> Unit,
    private val contentWrapper: ContentWrapper
): (Long) -> Unit {
    override fun invoke(categoryId: Long) {
        onCategoriesClick(
            contentWrapper.restaurant.categories.firstOrNull { it.id == categoryId } ?: contentWrapper.restaurant.categories.first()
        )

    }
}
