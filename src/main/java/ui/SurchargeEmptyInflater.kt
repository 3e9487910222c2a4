/*
 * Inflates the empty cart item binding for the surcharge slot. This is the same binding type that
 * the prices and tips empty inflaters return.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartEmptyItemBinding

internal object SurchargeEmptyInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartCartEmptyItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartCartEmptyItemBinding =
        CartCartEmptyItemBinding.inflate(inflater, parent, attachToParent)
}
