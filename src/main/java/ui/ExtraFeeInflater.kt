/*
 * Inflater lambda that creates the binding for one extra-fee row in the cart.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.ExtraFeeCartBinding

val ExtraFeeInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    ExtraFeeCartBinding.inflate(inflater, parent, attachToParent)
}
