/*
 * Hosts the cancel-order failure layout that cancelOrder sets up, and ignores back presses so that
 * only its button leaves the screen.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.PaymentErrorCancelBinding

class PaymentFailureCancelOrderActivity : BaseActivity(ui(PaymentErrorCancelBinding::inflate, PaymentErrorCancelBinding::cancelOrder)) {

    override fun onBackPressed() {
        /* can't go back */
    }
}
