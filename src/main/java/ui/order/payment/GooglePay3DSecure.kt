/*
 * An activity that inflates Google3dsecureBinding, then shows the HTML passed in its intent or
 * finishes.
 */
package ui.order.payment

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.Google3dsecureBinding

class GooglePay3DSecure : BaseActivity(
    ui<Google3dsecureBinding>(inflate = Google3dsecureBinding::inflate) {
        bankResponse()
    }
)
