/*
 * Function object that inflates the search results error binding by delegating each call to its
 * generated inflate.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.SearchResultsErrorBinding

object ErrorItemInflate : (LayoutInflater, ViewGroup?, Boolean) -> SearchResultsErrorBinding by SearchResultsErrorBinding::inflate
