/*
 * Exposes HomeEmptySearchBinding inflation as a function object; attachToParent decides whether
 * the view joins the given parent.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.HomeEmptySearchBinding

internal object SearchEmptyInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeEmptySearchBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = HomeEmptySearchBinding.inflate(inflater, parent, attachToParent)
}
