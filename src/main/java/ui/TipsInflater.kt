/*
 * Inflates the cart tip item binding by passing the inflater, the optional parent and the attach
 * flag straight to the generated inflate call.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartTipItemBinding

internal object TipsInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartCartTipItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartCartTipItemBinding =
        CartCartTipItemBinding.inflate(inflater, parent, attachToParent)
}
