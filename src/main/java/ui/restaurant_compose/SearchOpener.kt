/*
 * Sets the shared search flag to true, so composables reading that state recompose.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

internal class SearchOpener(private val isSearch: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        isSearch.value = true
    }
}
