/*
 * Inflater lambda that creates the binding for the cart's discount-items container row.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.CartCartOrderDiscountItemsBinding

val DiscountItemsInflater = { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
    CartCartOrderDiscountItemsBinding.inflate(inflater, parent, attachToParent)
}
