/*
 * Renders the restaurant header as one lazy list item, reading everything from
 * contentWrapper.restaurant and forwarding taps to the constructor callbacks. A column holds, from
 * top to bottom, the logo, title, rating, requirements, an optional promotion row and an optional
 * search field.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import model.RestaurantPromotion
import model.ServiceType

import ui.restaurant_compose.ContentWrapper
import ui.restaurant_compose.Actions

class CollapsingHeaderItem(
    private val contentWrapper: ContentWrapper,
    private val infoClicked: () -> Unit,
    private val ratingClicked: () -> Unit,
    private val onClickSearch: () -> Unit,
    private val onclickDetainInfo: () -> Unit
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The top padding is the image height less the minimum toolbar height and a further 60 dp.
        // Changing any of these moves the logo relative to the image.
        Column(
            Modifier.padding(top = restaurantImageHeight - minToolbarHeight - 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            RestaurantLogo(contentWrapper.restaurant.restaurantLogo)
            TitleWithInfo(contentWrapper.restaurant.name, infoClicked)
            RatingWithBadge(contentWrapper.restaurant, ratingClicked)
            RestaurantRequirements(restaurant = contentWrapper.restaurant)
            // Promotions shown in the header: non-promo actions, promos without a position, or promos placed at position 0
            contentWrapper.restaurant.actions
                .filter { (it as? RestaurantPromotion.Promo)?.menuPosition?.contains(0) ?: true }
                .sortedWith(RestaurantPromotionPositionComparator())
                .takeIf { it.isNotEmpty() }
                ?.let {
                    // This runs only when at least one action survives the filter. A non-Promo
                    // action casts to null, and so does a Promo without positions, so the `?:
                    // true` keeps both. A Promo at positions [0, 3] is shown, while one at [3]
                    // alone is not. remember rebuilds DetainInfoAction only when onclickDetainInfo
                    // changes.
                    Actions(it, remember(onclickDetainInfo) { DetainInfoAction(onclickDetainInfo) })
                    // The 12 dp gap is added only together with the promotion row.
                    Spacer(Modifier.height(12.dp))
                }
            Spacer(modifier = Modifier.height(8.dp))
            // Restaurant search
            if (
                ((contentWrapper.restaurant.type == ServiceType.Restaurant)
                    && contentWrapper.restaurant.menu.isNotEmpty())
                        || ( contentWrapper is ContentWrapper.ContentGrocery)
                        ||  contentWrapper is ContentWrapper.ContentPartial
            ) {
                // Search shows for restaurant-type services that have a non-empty menu, and for
                // grocery or partial content whatever their menu.
                Search(onClickSearch)
            }
        }
    }
}
