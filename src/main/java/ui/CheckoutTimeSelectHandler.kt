/*
 * Takes a cart hash and tracks the CheckoutTimeSelect analytics event with it through the layout.
 */
package ui

import analytics.trackEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class CheckoutTimeSelectHandler(
    private val layout: CoordinatorLayout
) : (String) -> Unit {
    override fun invoke(hash: String) { layout.trackEvent("CheckoutTimeSelect", hash) }
}
