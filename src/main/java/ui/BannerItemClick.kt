/*
 * Handles a search banner tap by logging a click event tagged with the banner's campaign name.
 */
package ui

import analytics.trackEvent

import android.view.View

import model.Banner

import sk.evlenex.bistro.databinding.SearchBannerItemBinding

class BannerItemClick(private val binding: SearchBannerItemBinding, private val banner: Banner) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.trackEvent("SearchBannerClick", banner.campaignName)
        // The banner's URL opens only when it is set, but the event is logged either way.
        banner.url?.let {
            binding.root.openUriFromWeb(it)
        }
    }
}
