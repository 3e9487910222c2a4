/*
 * Callback that forwards to the tracking order's onBackPressed when invoked.
 */
package ui.user.orders

private class NavigateBack(private val order: TrackingOrder) : () -> Unit {
    override fun invoke() {
        order.onBackPressed()
    }
}
