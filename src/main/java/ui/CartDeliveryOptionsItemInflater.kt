/*
 * Wraps the generated inflate call for the delivery-options cart item as a function value, usable
 * wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartDeliveryOptionsItemBinding

internal object CartDeliveryOptionsItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> CartCartDeliveryOptionsItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): CartCartDeliveryOptionsItemBinding =
        CartCartDeliveryOptionsItemBinding.inflate(inflater, parent, attachToParent)
}
