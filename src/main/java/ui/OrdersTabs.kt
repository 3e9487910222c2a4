/*
 * Pager adapter with two pages, new orders and order history, each an OrderListBinding inflated on
 * demand and configured differently; the page count comes from the title list, and the root view
 * serves both as the page and as the key the pager compares.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import common.getLayoutInflater
import common.string
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OrderListBinding
import sk.evlenex.bistro.databinding.UserUserOrdersBinding

internal class OrdersTabs(val viewBinding: UserUserOrdersBinding) : PagerAdapter() {
    private val titles = listOf(
        viewBinding.string(R.string.user_orders_new),
        viewBinding.string(R.string.user_orders_history)
    )

    /**
     * instantiateItem returns the root view as the key, so identity with the page view is enough.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = when (position) {
            // The binding is inflated with attachToRoot false and added once below; attaching here
            // too would add the same view twice.
            0 -> OrderListBinding.inflate(viewBinding.getLayoutInflater(), container, false).apply {
                newOrders()
            }
            1 -> OrderListBinding.inflate(viewBinding.getLayoutInflater(), container, false).apply {
                historyOrders(viewBinding)
            }
            else -> throw IllegalStateException("Home page index $position")
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }
}
