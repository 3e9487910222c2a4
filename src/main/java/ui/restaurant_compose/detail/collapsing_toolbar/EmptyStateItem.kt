/*
 * Fills a lazy list item with the EmptyState composable, called in that item's scope, with content
 * chosen by the restaurant's merchandise type.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ui.restaurant_compose.ContentWrapper

class EmptyStateItem(
    private val context: Context,
    private val contentWrapper: ContentWrapper
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        itemScope.EmptyState(context, contentWrapper.restaurant.merchandiseType)
    }
}
