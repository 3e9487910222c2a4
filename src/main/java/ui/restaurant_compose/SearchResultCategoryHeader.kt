/*
 * Composes a search-result category header as a lazy-list item, showing the category name through
 * DoubleLineHeader.
 */
package ui.restaurant_compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import model.GroceryCategory

internal class SearchResultCategoryHeader(
    private val category: GroceryCategory,
    private val onHeaderClick: ((GroceryCategory) -> Unit)?
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A click action is built only when onHeaderClick is non-null, and it is bound to this
        // category. Otherwise null is passed in its place.
        DoubleLineHeader(
            category.categoryName,
            false,
            null,
            if (onHeaderClick == null) null else SearchResultHeaderClick(
                onHeaderClick,
                category
            )
        )
    }
}
