/*
 * Installs a span size lookup on a restored grid layout manager, so each home list item's span
 * width depends on its layout.
 */
package ui

import common.RestoreGridLayoutManager
import sk.evlenex.bistro.databinding.HomeBistroBinding

internal class RestaurantsHomeGridSpans(private val binding: HomeBistroBinding) :
    ((RestoreGridLayoutManager) -> Unit) {
    override fun invoke(state: RestoreGridLayoutManager) {
        state.spanSizeLookup = RestaurantsHomeSpanSizeLookup(binding)
    }
}
