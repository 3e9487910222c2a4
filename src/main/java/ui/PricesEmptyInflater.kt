/*
 * Inflates the empty cart item binding for the prices slot. The surcharge and tips empty inflaters
 * build this same binding type in the same way.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartEmptyItemBinding

internal object PricesEmptyInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartCartEmptyItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartCartEmptyItemBinding =
        CartCartEmptyItemBinding.inflate(inflater, parent, attachToParent)
}
