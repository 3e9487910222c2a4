/*
 * Scrolls the additions scroll view so the child at firstIndexOfUnselected sits at its top, using
 * that child's offset relative to the scroll view; the index must lie within scrollChildren.
 */
package ui

import android.view.View
import common.relativeTop
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding

private class AdditionsScrollRunnable(private val binding: RestaurantAdditionsBinding, private val scrollChildren: List<View>, private val firstIndexOfUnselected: Int) : Runnable {
    override fun run() {
        binding.additionsScrollview.scrollTo(
                0,
                scrollChildren[firstIndexOfUnselected].relativeTop(binding.additionsScrollview)
        )
    }
}
