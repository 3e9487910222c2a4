/*
 * Inflater lambda for the deposit section's empty placeholder row, reusing the shared cart
 * empty-item binding.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartEmptyItemBinding

val DepositEmptyItemInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    CartCartEmptyItemBinding.inflate(inflater, parent, attachToParent)
}
