/*
 * Two preview variants for a grocery item: one with an optional image string, one with info rows.
 */
package ui.restaurant_compose

import model.ProductImage
import model.ProductInfoRow
import model.SelectableFood

sealed interface GroceryItemPreviewContent {
    val item: SelectableFood.Grocery
    data class InfoWithImage(val image: String?, override val item: SelectableFood.Grocery) :
        GroceryItemPreviewContent

    data class InfoDetail(val info: List<ProductInfoRow>, override val item: SelectableFood.Grocery) :
        GroceryItemPreviewContent {

        /**
         * True only when imageBig is non-null and not a Placeholder.
         */
        val hasImage: Boolean
            get() = item.imageBig !is ProductImage.Placeholder && item.imageBig != null

    }
}
