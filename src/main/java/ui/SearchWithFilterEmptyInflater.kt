/*
 * Inflates SearchResultsEmptyBinding, the same layout RestaurantsWithFilterEmptyInflater produces,
 * with parent attachment left to the caller's flag.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.SearchResultsEmptyBinding

internal object SearchWithFilterEmptyInflater : (LayoutInflater, ViewGroup?, Boolean) -> SearchResultsEmptyBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = SearchResultsEmptyBinding.inflate(inflater, parent, attachToParent)
}
