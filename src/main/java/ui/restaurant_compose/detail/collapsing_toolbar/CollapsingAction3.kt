/*
 * A no-argument function object that can be passed as a callback; calling it has no effect.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

internal class CollapsingAction3 : () -> Unit {
  override fun invoke() {
    // do nothing
  }
}
