/*
 * Wraps the generated inflate call for the empty-cart item as a function value matching a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartEmptyItemBinding

internal object CartEmptyItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> CartCartEmptyItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CartCartEmptyItemBinding =
        CartCartEmptyItemBinding.inflate(inflater, parent, attachToParent)
}
