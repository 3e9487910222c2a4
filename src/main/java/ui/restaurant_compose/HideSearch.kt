/*
 * Leaves search mode by setting the shared isSearch flag to false.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState

internal fun hideSearch(isSearch: MutableState<Boolean>) {
    isSearch.value = false
}
