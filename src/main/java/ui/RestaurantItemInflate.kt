/*
 * Stateless inflater for the restaurant card layout, written as a function object so it can be
 * handed over as a value.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.RestaurantNewBinding

internal object RestaurantItemInflate : (LayoutInflater, ViewGroup?, Boolean) -> RestaurantNewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = RestaurantNewBinding.inflate(inflater, parent, attachToParent)
}
