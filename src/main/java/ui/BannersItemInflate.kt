/*
 * Function object that inflates the search banner container binding by delegating each call to its
 * generated inflate.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.SearchBannerBinding

object BannersItemInflate : (LayoutInflater, ViewGroup?, Boolean) -> SearchBannerBinding by SearchBannerBinding::inflate
