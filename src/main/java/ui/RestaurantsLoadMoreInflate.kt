/*
 * Stateless inflater for the restaurant list's load-more row, passed as a function value that
 * takes an inflater, a parent and an attach flag.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.RestaurantsLoadmoreBinding

internal object RestaurantsLoadMoreInflate : (LayoutInflater, ViewGroup?, Boolean) -> RestaurantsLoadmoreBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = RestaurantsLoadmoreBinding.inflate(inflater, parent, attachToParent)
}
