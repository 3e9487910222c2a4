/*
 * Stateless inflater for the empty search-results layout, usable wherever a function of inflater,
 * parent and attach flag is expected.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.SearchResultsEmptyBinding

internal object RestaurantsEmptyInflate : (LayoutInflater, ViewGroup?, Boolean) -> SearchResultsEmptyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = SearchResultsEmptyBinding.inflate(inflater, parent, attachToParent)
}
