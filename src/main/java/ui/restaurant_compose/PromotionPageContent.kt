/*
 * Draws one page of a promotion pager and picks the promo or stamp layout from the promotion's
 * subtype.
 */
package ui.restaurant_compose

import androidx.compose.runtime.Composable
import model.RestaurantPromotion

private class PromotionPageContent(
    private val startIndex: Int,
    private val pageCount: Int,
    private val list: List<RestaurantPromotion>,
    private val onClick: () -> Unit
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // Offsetting by startIndex and wrapping with floorMod lets page numbers run past the list;
        // with startIndex 1000 and pageCount 3, page 1001 shows item 1 and page 999 shows item 2.
        when (val promo = list[(index - startIndex).floorMod(pageCount)]) {
            is RestaurantPromotion.Promo -> PromoAction(promo, onClick)
            is RestaurantPromotion.Stamp -> StampAction(promo, onClick)
        }
    }
}
