/*
 * Composes the grocery row at index i as a FoodItem, passing cart items and callbacks as
 * SearchResultItemsContent does, but it narrows the entry to a Grocery.
 */
package ui.restaurant_compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import model.Order
import model.SelectableFood

class SearchResultLambdaItemsContent(
  private val items: List<Any?>,
  private val order: Order?,
  private val addToCart: (SelectableFood) -> Unit,
  private val showPreview: (SelectableFood) -> Unit,
) {
  @Composable
  operator fun invoke(itemsScope: LazyItemScope, i: Int) {
    // Throws if i is out of range or if the entry there is not a SelectableFood.Grocery.
    val grocery = items[i] as SelectableFood.Grocery
    val cartItems = order?.cart?.items
    // The wrapper is remembered per showPreview, so recomposition reuses the same instance.
    val onPreview = remember(showPreview) { SearchResultGroceryPreviewLambda(showPreview) }
    FoodItem(
      grocery,
      cartItems,
      addToCart,
      onPreview
    )
  }
}
