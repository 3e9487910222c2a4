/*
 * Exposes SearchResultsEmptyBinding inflation as a function object, with attachment to the parent
 * decided by the caller's attachToParent flag.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.SearchResultsEmptyBinding

internal object RestaurantsWithFilterEmptyInflater : (LayoutInflater, ViewGroup?, Boolean) -> SearchResultsEmptyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = SearchResultsEmptyBinding.inflate(inflater, parent, attachToParent)
}
