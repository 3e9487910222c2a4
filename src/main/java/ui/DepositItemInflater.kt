/*
 * Inflater lambda that creates the binding for one deposit row in the cart list.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartDepositItemBinding

val DepositItemInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    CartCartDepositItemBinding.inflate(inflater, parent, attachToParent)
}
