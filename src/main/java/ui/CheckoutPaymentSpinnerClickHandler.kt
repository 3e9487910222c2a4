/*
 * Forwards a tap to the payment spinner's performClick, as if the spinner itself were tapped.
 */
package ui

import android.view.View
import sk.evlenex.bistro.databinding.CheckoutNewBinding

class CheckoutPaymentSpinnerClickHandler(
    private val binding: CheckoutNewBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.payment.paymentSpinner.performClick()
    }
}
