/*
 * Inflater lambda that creates the cart order-options row binding, passing the parent and attach
 * flag through unchanged.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartOrderOptionsItemBinding

val CartOrderOptionsItemInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    CartCartOrderOptionsItemBinding.inflate(inflater, parent, attachToParent)
}
