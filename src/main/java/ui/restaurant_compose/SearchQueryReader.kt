/*
 * Supplies the current value of the mutable search query state on every call.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

private class SearchQueryReader(
    private val searchQuery: MutableState<String>
) : () -> String {
    override fun invoke(): String = searchQuery.value
}
