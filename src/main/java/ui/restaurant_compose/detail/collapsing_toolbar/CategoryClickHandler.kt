/*
 * Handles a tap on a menu category: logs an analytics event, stores the category id paired with
 * true as the selected header, then scrolls the list to that category.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import analytics.trackEvent

import model.MealCategory

import ui.restaurant_compose.ContentWrapper

class CategoryClickHandler(
    private val context: Context,
    private val headCategory: MutableState<Pair<String, Boolean>>,
    private val scope: CoroutineScope,
    private val specialCondition: String?,
    private val contentWrapper: ContentWrapper,
    private val listState: LazyListState,
    private val categoryHeight: Int
): (MealCategory) -> Unit {
    override fun invoke(categoryFood: MealCategory) {
        context.apply {
            trackEvent("RestaurantDetailCuisineFilter")
        }
        // The header state is set synchronously, before the scroll coroutine starts.
        headCategory.value = categoryFood.categoryID to true

        // scrollToItem suspends, so the scroll runs in a coroutine launched on the given scope.
        scope.launch {
            scrollToCategory(specialCondition, contentWrapper, categoryFood, listState, categoryHeight)
        }
    }
}
