/*
 * Takes a cart hash and tracks the CheckoutTimeNow analytics event with it through the layout.
 */
package ui

import analytics.trackEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CheckoutTimeNowHandler(
    private val layout: CoordinatorLayout
) : (String) -> Unit {
    override fun invoke(hash: String) { layout.trackEvent("CheckoutTimeNow", hash) }
}
