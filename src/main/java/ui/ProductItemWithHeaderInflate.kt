/*
 * Stateless inflater for the product-with-header layout, written as a function object so it can be
 * passed where an inflate function is expected.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.ProductsNewBinding

internal object ProductItemWithHeaderInflate : (LayoutInflater, ViewGroup?, Boolean) -> ProductsNewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = ProductsNewBinding.inflate(inflater, parent, attachToParent)
}
