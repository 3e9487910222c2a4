/*
 * Inflates the cart gift row binding by passing the inflater, the optional parent and the attach
 * flag straight to the generated inflate call.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartGiftBinding

internal object GiftInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartGiftBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartGiftBinding =
        CartGiftBinding.inflate(inflater, parent, attachToParent)
}
