/*
 * Tracks the CheckoutTimeValues event whenever it is invoked with a date; the date itself is not
 * sent.
 */
package ui

import analytics.trackEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

import java.util.Date

class CheckoutTimeValuesHandler(
    private val layout: CoordinatorLayout
) : (Date) -> Unit {

    override fun invoke(it: Date) {
        layout.trackEvent("CheckoutTimeValues")
    }
}
