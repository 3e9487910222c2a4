/*
 * Composable row content for the share entry of the toolbar dropdown, which picks its label from
 * the merchandise type.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import model.MerchandiseType
import sk.evlenex.bistro.R

internal class ToolBarShareItemContent(
    private val merchandiseType: MerchandiseType,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // MerchandiseType.Restaurant gets the restaurant share string, and every other value gets
        // the shop share string, which is then passed to DropdownMenuItemContent.
        DropdownMenuItemContent(
            stringResource(
                id = if (merchandiseType == MerchandiseType.Restaurant)
                    R.string.restaurant_detail_header_more_share
                else
                    R.string.shop_detail_header_more_share
            ),
        )
    }
}
