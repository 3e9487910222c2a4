/*
 * Records the first completely visible recycler position into a shared int reference when invoked
 * with a grid layout manager, which it ignores.
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import common.RestoreGridLayoutManager
import kotlin.jvm.internal.Ref

internal class RestaurantsFirstVisibleGrid(
    private val firstVisibleItem: Ref.IntRef,
    private val recyclerLayoutManager: LinearLayoutManager
) : ((RestoreGridLayoutManager) -> Unit) {
    override fun invoke(it: RestoreGridLayoutManager) {
        // Yields -1 (RecyclerView.NO_POSITION) when no item is completely visible.
        firstVisibleItem.element = recyclerLayoutManager.findFirstCompletelyVisibleItemPosition()
    }
}
