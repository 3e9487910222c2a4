/*
 * Handles choosing a sort entry by setting the shared expanded state to false, which closes the
 * menu, and then passing the item to onClick.
 */
package ui.search

import androidx.compose.runtime.MutableState
import model.SortItem

private class SortItemSelect(expanded: MutableState<Boolean>, private val onClick: (SortItem) -> Unit, private val item: SortItem) : () -> Unit {
    val expanded = expanded
    override fun invoke() {
        expanded.value = false
        onClick(item)
    }
}
