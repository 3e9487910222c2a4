/*
 * Inflater lambda for the extra-fees section's empty placeholder row, sharing the cart empty-item
 * binding with deposits.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartEmptyItemBinding

val ExtraFeesEmptyItemInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    CartCartEmptyItemBinding.inflate(inflater, parent, attachToParent)
}
