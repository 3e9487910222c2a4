/*
 * Kebab-menu item handler that closes the menu, tracks the relevant-info analytics event and then
 * invokes infoClick.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import analytics.trackEvent
import android.content.Context
import androidx.compose.runtime.MutableState

internal class ToolBarInfoClick(
    private val menuExpanded: MutableState<Boolean>,
    private val context: Context,
    private val infoClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The menu state is reset before tracking and the callback.
        menuExpanded.value = false
        context.trackEvent("RestaurantDetailKebabRelevantInfo")
        infoClick()
    }
}
