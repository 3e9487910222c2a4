/*
 * Positive action of the surcharge dialog. It first sends CartMsg.ToggleSurcharge and then starts
 * a new checkout from the activity that owns the surcharge binding.
 */
package ui

import android.content.DialogInterface
import app.send
import common.activity
import core.CartMsg
import sk.evlenex.bistro.databinding.CartSurchargeBinding

internal class SurchargeConfirm(private val binding: CartSurchargeBinding) : (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        send(CartMsg.ToggleSurcharge)
        binding.activity.startNewCheckout()
    }
}
