/*
 * Order detail activity that logs an analytics event on back press and pushes a signal into
 * resumed each time it resumes.
 */
package ui

import analytics.trackEvent
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.OrderDetailBinding

class UserOrderDetail : BaseActivity(ui(OrderDetailBinding::inflate, OrderDetailBinding::userOrderDetailView)) {

    override fun onBackPressed() {
        super.onBackPressed()
        trackEvent("OrderDetailBackButton")
    }

    override fun onResume() {
        super.onResume()
        // tryEmit does not suspend, so it can be called from this lifecycle callback.
        resumed.tryEmit(Unit)
    }
}
