/*
 * Advances the banner pager by one page per call, and on the last page jumps straight to the
 * middle page so paging can continue.
 */
package ui

import sk.evlenex.bistro.databinding.SearchBannerBinding

import ui.common.setCurrentItem

class BannersPageAdvance(private val item: SearchBannerBinding) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val pagesCount = item.searchBannerViewpager.adapter?.itemCount ?: 0
        if (item.searchBannerViewpager.currentItem + 1 == pagesCount) {
            // For example, with 10 pages, leaving page 9 jumps to page 5.
            item.searchBannerViewpager.setCurrentItem(pagesCount / 2, false)
        } else {
            item.searchBannerViewpager.setCurrentItem(item.searchBannerViewpager.currentItem + 1, 500)
        }
    }
}
