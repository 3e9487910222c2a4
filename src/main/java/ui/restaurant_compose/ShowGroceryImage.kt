/*
 * Switches the grocery preview to its image view by writing an InfoWithImage state built from the
 * product image and the item.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import api.BistroError
import functional.State
import model.ProductInfo
import model.SelectableFood

internal class ShowGroceryImage(
	private val contentState: MutableState<GroceryItemPreviewContent>,
	private val productInfo: State<out BistroError, ProductInfo>,
	private val item: SelectableFood.Grocery,
) : () -> Unit {
	override fun invoke() {
		// Requires productInfo to be loaded content, since the cast to State.Content fails
		// otherwise.
		contentState.value = GroceryItemPreviewContent.InfoWithImage((productInfo as State.Content<ProductInfo>).value.image, item)
	}
}
