/*
 * Inflates the cart surcharge binding by passing the inflater, the optional parent and the attach
 * flag straight to the generated inflate call.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartSurchargeBinding

internal object SurchargeInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartSurchargeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartSurchargeBinding =
        CartSurchargeBinding.inflate(inflater, parent, attachToParent)
}
