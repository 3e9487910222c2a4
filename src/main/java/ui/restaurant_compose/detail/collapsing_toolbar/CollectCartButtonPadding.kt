/*
 * Watches the lazy list's layout and reports cart-button padding entries keyed by which special
 * rows are on screen. A snapshotFlow rebuilds the map whenever the layout it reads changes.
 * distinctUntilChanged drops maps equal to the previous one, and collectLatest passes only
 * non-empty maps to updateCartButtonPadding.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import model.Category

internal suspend fun collectCartButtonPadding(
  listState: LazyListState,
  calculatedFooterHeight: Dp,
  hasNextPage: Category?,
  density: Density,
  updateCartButtonPadding: (Map<String, ui.restaurant_compose.CartButtonPadding>) -> Unit,
) {
  snapshotFlow {
    // Only the last three visible items are checked, so special rows higher on screen are ignored.
    val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo.takeLast(3)

    val map = mutableMapOf<String, ui.restaurant_compose.CartButtonPadding>()

    if (visibleItemsInfo.map { it.key.toString() }.contains("AllergensHeader")) {
      map["AllergensHeader"] = ui.restaurant_compose.CartButtonPadding.WithValue(value = 42.dp)
    }

    // Empty is added when the footer is visible and at least 60dp tall, and also whenever
    // hasNextPage is null, even if no footer is visible.
    if (
      (
        visibleItemsInfo
          .map { it.key.toString() }
          .contains("KEY_FOOTER") &&
          calculatedFooterHeight >= 60.dp
        ) ||
      hasNextPage == null
    ) {
      map["Empty"] = ui.restaurant_compose.CartButtonPadding.Empty
    }

    val groceryNavigationItem = visibleItemsInfo.find { it.key == "GroceryNavigation" }
    if (groceryNavigationItem != null && calculatedFooterHeight < 60.dp && hasNextPage != null) {
      // The padding is the navigation row's measured pixel height converted to dp; for example,
      // 150px at density 3 gives 50dp.
      map["GroceryNavigation"] = ui.restaurant_compose.CartButtonPadding.WithValue(value = with(density) { groceryNavigationItem.size.toDp() })
    }

    // Reset is added only when none of the three special keys is among the checked items.
    if (
      !visibleItemsInfo
        .map { it.key.toString() }
        .any {
          it == "AllergensHeader" || it == "KEY_FOOTER" || it == "GroceryNavigation"
        }
    ) {
      map["Reset"] = ui.restaurant_compose.CartButtonPadding.Reset
    }

    // The map can be empty, for example when the footer is visible but shorter than 60dp and a
    // next page exists; such maps are not passed on.
    map
  }.distinctUntilChanged().collectLatest { paddingMap ->
    if (paddingMap.isNotEmpty()) updateCartButtonPadding(paddingMap)
  }
}
