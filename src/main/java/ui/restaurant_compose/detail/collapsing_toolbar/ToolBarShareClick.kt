/*
 * Kebab-menu share action: sets menuExpanded to false, tracks the share analytics event, and then
 * calls shareClick.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import analytics.trackEvent
import android.content.Context
import androidx.compose.runtime.MutableState

internal class ToolBarShareClick(
    private val menuExpanded: MutableState<Boolean>,
    private val context: Context,
    private val shareClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        context.trackEvent("RestaurantDetailKebabShare")
        // The callback runs last, after the menu closes and the event is logged.
        shareClick()
    }
}
