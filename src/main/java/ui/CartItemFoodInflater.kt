/*
 * Inflates one cart food row binding, passing the parent and attach flag straight to the generated
 * inflate method.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.CartCartItemFoodBinding

val CartItemFoodInflater = { layoutInflater: LayoutInflater, parent: ViewGroup?, attach: Boolean ->
    CartCartItemFoodBinding.inflate(layoutInflater, parent, attach)
}
