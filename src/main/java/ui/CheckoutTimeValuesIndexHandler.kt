/*
 * Tracks the CheckoutTimeValues event for an index; the index value is ignored.
 */
package ui

import analytics.trackEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CheckoutTimeValuesIndexHandler(
    private val layout: CoordinatorLayout
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        layout.trackEvent("CheckoutTimeValues")
    }
}
