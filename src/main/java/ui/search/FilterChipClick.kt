/*
 * Callback that accepts a clicked FilterItem; invoking it has no effect.
 */
package ui.search

import model.FilterItem

private object FilterChipClick : (FilterItem) -> Unit {
    override fun invoke(it: FilterItem) {

    }
}
