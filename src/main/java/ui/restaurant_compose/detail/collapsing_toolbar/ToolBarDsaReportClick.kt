/*
 * Kebab-menu action: on click it closes the dropdown, logs an analytics event, then runs the DSA
 * report callback.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import analytics.trackEvent
import android.content.Context
import androidx.compose.runtime.MutableState

internal class ToolBarDsaReportClick(
    private val menuExpanded: MutableState<Boolean>,
    private val context: Context,
    private val onDsaReportClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The menu collapses before the callback runs.
        menuExpanded.value = false
        context.trackEvent(
            "RestaurantDetailKebabDsaReport",
        )
        onDsaReportClick()
    }
}
