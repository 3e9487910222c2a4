/*
 * Inflates the cart upselling section binding by passing the inflater, the optional parent and the
 * attach flag straight to the generated inflate call.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartUpsellingBinding

internal object UpsellingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CartCartUpsellingBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CartCartUpsellingBinding =
        CartCartUpsellingBinding.inflate(inflater, parent, attachToParent)
}
