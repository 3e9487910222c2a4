/*
 * Closes search mode by setting the shared search flag to false.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

class CloseSearchAction(private val isSearch: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isSearch.value = false
    }
}
