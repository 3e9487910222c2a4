/*
 * Function object whose invocation just forwards to the wrapped onClick callback.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

internal class NoRippleClickableAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
