/*
 * Submits a typed discount code to the cart on click, logging an analytics event and hiding the
 * keyboard.
 */
package ui

import analytics.trackEvent
import android.view.View
import app.send
import common.activity
import common.hideKeyboard
import common.isNotBlank
import common.setString
import common.string
import core.CartMsg
import sk.evlenex.bistro.databinding.CartCartOrderOptionsItemBinding

class ApplyDiscountClick(
    private val item: CartCartOrderOptionsItemBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (item.discountInput.string.isNotBlank()) {
            item.trackEvent("CartDiscount")
            send(CartMsg.InsertDiscountToCart(item.discountInput.string))
            item.activity.hideKeyboard()
            // The code is copied into the shared possibleReferral before the field is cleared
            // below; blank input skips every step.
            possibleReferral = item.discountInput.string
            item.discountInput.setString("")
            discountCodeText = ""
        }
    }
}
