/*
 * Back click handler: inside HomeActivity it moves the home pager to its first page and selects
 * the restaurants tab, then always calls the supplied callback.
 */
package ui

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView

import common.activity

import sk.evlenex.bistro.R

class HomePagerBackClick(
    private val layout: CoordinatorLayout,
    private val backClicked: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Outside HomeActivity the tab switch is skipped, and the ?. calls skip a pager or bottom
        // navigation that is not found.
        if (layout.activity is HomeActivity) {
            layout.activity.findViewById<ViewPager>(R.id.home_pager)?.setCurrentItem(0)
            layout.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)?.selectedItemId =
                R.id.tab_restaurants
        }
        backClicked()
    }
}
