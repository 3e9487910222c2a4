/*
 * Hosts the payment-result layout and wires it to bankResponse, so the order flow picks the next
 * screen. The toolbar has no navigation and back presses are swallowed, so the user waits for that
 * outcome.
 */
package ui

import android.os.Bundle
import common.BaseActivity
import common.Navigation
import common.setToolbar
import common.string
import common.ui
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.PaymentResultBinding

class PaymentBankResponseActivity : BaseActivity(ui(PaymentResultBinding::inflate, PaymentResultBinding::bankResponse)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(string(R.string.result_payment_title), Navigation.None)
    }

    override fun onBackPressed() {
        /* can't go back */
    }
}
