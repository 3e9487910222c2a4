/*
 * Function object that inflates a search banner item binding by delegating each call to its
 * generated inflate.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.SearchBannerItemBinding

object BannerItemInflate : (LayoutInflater, ViewGroup?, Boolean) -> SearchBannerItemBinding by SearchBannerItemBinding::inflate
