/*
 * Decides the grid span width for each home list position from the layout ID of that adapter item.
 */
package ui

import androidx.recyclerview.widget.GridLayoutManager
import common.RecyclerAdapter
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.HomeBistroBinding

class RestaurantsHomeSpanSizeLookup(private val binding: HomeBistroBinding) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Casts the adapter to RecyclerAdapter and reads the item at this position; restaurant_new
        // and search_banner items take 1 span, every other layout takes 2.
        val isSingleSpan = (binding.homeRecycler.adapter as RecyclerAdapter).items[position].layoutID == R.layout.restaurant_new
                || (binding.homeRecycler.adapter as RecyclerAdapter).items[position].layoutID == R.layout.search_banner
        return if (isSingleSpan) 1 else 2
    }
}
