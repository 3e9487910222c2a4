/*
 * Feeds a view pager three fixed home pages, with titles from string resources in position order.
 * Each page is inflated on request and set up by its binding's extension function. It is then
 * added to the container and passed to the pager's restoreState. The root view itself serves as
 * the page object.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import common.StateRestorePager
import common.activity
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ForForYouSectionBinding
import sk.evlenex.bistro.databinding.HomeBistroBinding
import sk.evlenex.bistro.databinding.ProfileLoginSwitcherBinding
import ui.user.login.profileLoginSwitcher

internal class HomeTabs(val pager: StateRestorePager) : PagerAdapter() {

    /**
     * Order must match the positions in instantiateItem, and the size sets getCount.
     */
    private val titles = listOf(
        pager.context.getString(R.string.tab_bistro),
        pager.context.getString(R.string.tab_for_you),
        pager.context.getString(R.string.tab_my_bistro)
    )

    /**
     * Page objects are the root views returned by instantiateItem, so equality with the view marks
     * a match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = titles.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions outside 0 to 2 throw, and getCount keeps the pager within that range.
        val binding: ViewBinding = when (position) {
            0 -> HomeBistroBinding.inflate(container.activity.layoutInflater).also {
                it.restaurantsView()
            }
            1 -> ForForYouSectionBinding.inflate(container.activity.layoutInflater).also {
                it.forYouSection()
            }
            2 -> ProfileLoginSwitcherBinding.inflate(container.activity.layoutInflater).also {
                it.profileLoginSwitcher()
            }
            else -> throw IllegalStateException("Home page index ${position}")
        }

        container.addView(binding.root)
        pager.restoreState(binding.root)

        return binding.root
    }

    override fun getPageTitle(position: Int): String = titles.get(position)
}
