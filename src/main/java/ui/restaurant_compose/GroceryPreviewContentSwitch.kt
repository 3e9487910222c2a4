/*
 * Renders the grocery preview body for each animated content state. It moves from the image view
 * to the detail view by writing contentState, which gives the animation a new target.
 */
package ui.restaurant_compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import api.BistroError
import functional.State
import model.ProductInfo
import model.SelectableFood

internal class GroceryPreviewContentSwitch(
	private val contentState: MutableState<GroceryItemPreviewContent>,
	private val productInfo: State<out BistroError, ProductInfo>,
	private val item: SelectableFood.Grocery,
) {
	@Composable
	operator fun invoke(scope: AnimatedVisibilityScope, targetState: GroceryItemPreviewContent) {
		when (targetState) {
			is GroceryItemPreviewContent.InfoWithImage -> GroceryItemPreviewContent_WithImage(targetState) {
				contentState.value = GroceryItemPreviewContent.InfoDetail(
					(productInfo as State.Content<ProductInfo>).value.info,
					item
				)
			}
			is GroceryItemPreviewContent.InfoDetail -> GroceryItemPreviewContent_InfoDetail(targetState)
			else -> {}
		}
	}
}
