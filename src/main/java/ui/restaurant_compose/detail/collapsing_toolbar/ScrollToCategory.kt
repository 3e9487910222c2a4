/*
 * Works out the flat list index of a menu category's row and scrolls there. The negative offset
 * places the row categoryHeight pixels below the top.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.lazy.LazyListState

import model.MealCategory
import model.RestaurantPromotion

import ui.restaurant_compose.ContentWrapper

internal suspend fun scrollToCategory(
    specialCondition: String?,
    contentWrapper: ContentWrapper,
    categoryFood: MealCategory,
    listState: LazyListState,
    categoryHeight: Int
) {
    // These are the fixed rows before the menu: three when specialCondition has text, otherwise
    // two.
    val headers = if (specialCondition.isNullOrBlank()) 2 else 3
    val categoryIdx = categoryFood.let { contentWrapper.restaurant.menu.indexOf(it) }
    var inFoodIdx = 0
    contentWrapper.restaurant.menu.subList(
        0,
        contentWrapper.restaurant.menu.indexOf(categoryFood)
    ).forEach {
        inFoodIdx += it.items.size
    }
    var infoCounter = 0
    contentWrapper.restaurant.menu.subList(
        0,
        contentWrapper.restaurant.menu.indexOf(categoryFood)
    ).forEach {
        if (it.infoMessage != null) {
            infoCounter += 1
        }
    }
    val promos = contentWrapper.restaurant.actions.filterIsInstance<RestaurantPromotion.Promo>()

    // Distinct promotion rows placed inside the menu up to the selected category
    val promotionsIndexes = arrayListOf<Int>()
        .also { indexes ->
            promos.forEach {
                indexes.addAll(it.menuPosition.orEmpty())
            }
        }
        .filter { it != 0 }
        .filter { it <= categoryIdx }
        .distinct()

    // Each earlier category adds its items, one header row and one more row if it has an info
    // message. Promotions add their distinct positions from 1 to categoryIdx. Example: index 2,
    // earlier categories with 4 and 5 items (one with info), promo positions [0, 1, 2, 5], no
    // specialCondition: 2+9+2+1+2 = 16.
    val scrollTo = headers + inFoodIdx + categoryIdx + infoCounter + promotionsIndexes.size
    listState.scrollToItem(scrollTo, -categoryHeight)
}
