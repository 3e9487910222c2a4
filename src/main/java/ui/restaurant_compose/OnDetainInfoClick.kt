/*
 * Wraps a no-argument callback in an object that forwards each invocation.
 */
package ui.restaurant_compose

class OnDetainInfoClick(
    private val onclickDetainInfo: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onclickDetainInfo()
    }
}
