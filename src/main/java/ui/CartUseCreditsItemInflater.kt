/*
 * Wraps the generated inflate call for the use-credits cart item as a function value matching a
 * (LayoutInflater, ViewGroup?, Boolean) binding factory.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartUseCreditsItemBinding

internal object CartUseCreditsItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> CartCartUseCreditsItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CartCartUseCreditsItemBinding =
        CartCartUseCreditsItemBinding.inflate(inflater, parent, attachToParent)
}
