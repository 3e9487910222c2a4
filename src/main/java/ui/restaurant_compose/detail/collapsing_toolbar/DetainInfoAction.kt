/*
 * A function object that forwards each call to the onclickDetainInfo callback.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

internal class DetainInfoAction(private val onclickDetainInfo: () -> Unit) : () -> Unit {
  override operator fun invoke() = onclickDetainInfo()
}
