/*
 * Draws one lazy-list row: the product at the index in items, whose click passes that product to
 * onClick, then a thin divider.
 */
package ui.restaurant_compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import core.model.DsaProduct

private class SearchResultItemContent(
    private val items: List<DsaProduct>,
    private val onClick: (DsaProduct) -> Unit,
    private val list: List<DsaProduct>,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        FoodDsaItem(item = item) { onClick(item) }
        // Divider between items, none after the last one
        if (list.size-1 != index) {
            // With list holding 3 products, rows 0 and 1 get this divider and row 2 does not;
            // list, not items, decides this.
            Divider(
                modifier = Modifier.height(0.5.dp)
            )
        }
    }
}
