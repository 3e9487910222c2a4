/*
 * Wraps a grocery preview callback as a function object that forwards each selected food to it
 * unchanged.
 */
package ui.restaurant_compose

import model.SelectableFood

internal class SearchResultGroceryPreviewLambda(
    private val showPreview: (SelectableFood) -> Unit
) : (SelectableFood) -> Unit {
    override fun invoke(it: SelectableFood) = showPreview(it)
}
