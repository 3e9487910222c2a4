/*
 * Function object that inflates the home filter binding by delegating each call to its generated
 * inflate.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.HomeFilterBinding

object FilterItemInflate : (LayoutInflater, ViewGroup?, Boolean) -> HomeFilterBinding by HomeFilterBinding::inflate
