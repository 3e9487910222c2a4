/*
 * Forwards each SelectableFood it receives to the wrapped showPreview callback.
 */
package ui.restaurant_compose

import model.SelectableFood

internal class SearchResultPreviewLambda(private val showPreview: (SelectableFood) -> Unit) :
  (SelectableFood) -> Unit {
  override fun invoke(it: SelectableFood) = showPreview(it)
}
