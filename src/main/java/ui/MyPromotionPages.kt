/*
 * Pages a list of promotions in a ViewPager, building each page on demand with its image and a
 * click handler. A click records an event, then opens the promotion's action as an in-app deep
 * link or passes it to web.
 */
package ui

import analytics.trackEvent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import common.StateRestorePager
import common.activity
import common.context
import common.debounceClick
import common.web
import model.Promotion
import scheme.handleDeeplinkUrl
import sk.evlenex.bistro.databinding.ForForYouPromotionItemBinding
import ui.common.load

internal class MyPromotionPages(val pager: StateRestorePager, val items: List<Promotion>) : PagerAdapter() {
    /**
     * instantiateItem returns the page View itself as its key, so an equality check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    override fun getCount(): Int = items.size

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ForForYouPromotionItemBinding.inflate(container.activity.layoutInflater)

        items[position].image?.also {
            binding.forForYouPromotionImage.load(it)
        }

        binding.root.debounceClick {
            binding.root.trackEvent("ForYouBanner")
            if (items[position].action.startsWith("bistrosk://"))
                binding.activity.handleDeeplinkUrl(Uri.parse(items[position].action), items[position].text)
            else
                binding.context.web(items[position].action)
        }

        val v = binding.root
        container.addView(v)
        // Called after addView, with the view already in the container, so the pager can reapply
        // saved state to it.
        pager.restoreState(v)
        return v
    }
}
