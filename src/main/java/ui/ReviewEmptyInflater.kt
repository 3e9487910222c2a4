/*
 * Lets ReviewEmptyBinding::inflate be passed around as a named three-argument function object.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.ReviewEmptyBinding

private object ReviewEmptyInflater : (LayoutInflater, ViewGroup?, Boolean) -> ReviewEmptyBinding by ReviewEmptyBinding::inflate
