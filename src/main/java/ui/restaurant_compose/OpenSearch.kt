/*
 * A no-argument callback that sets the shared search flag to true.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

class OpenSearch(
    private val isSearch: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSearch.value = true
    }
}
