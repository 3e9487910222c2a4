/*
 * Inflater lambda that creates the binding for a discount row already applied to the cart.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartDiscountItemAddedBinding

val DiscountItemAddedInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    CartCartDiscountItemAddedBinding.inflate(inflater, parent, attachToParent)
}
