/*
 * Builds the cached draw result by setting RestaurantDetailGradientDraw as the content draw, so
 * the radial darkening overlay is painted over the content.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

internal object RestaurantDetailGradientCache : (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheDrawScope: CacheDrawScope) =
        cacheDrawScope
            .onDrawWithContent(RestaurantDetailGradientDraw)
}
