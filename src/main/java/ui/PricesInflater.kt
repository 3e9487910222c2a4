/*
 * Inflates the cart prices binding by passing the inflater, the optional parent and the attach
 * flag straight to the generated inflate call.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartPricesBinding

internal object PricesInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartCartPricesBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartCartPricesBinding =
        CartCartPricesBinding.inflate(inflater, parent, attachToParent)
}
