/*
 * Linear-layout counterpart of the grid variant: on invocation, stores the captured layout
 * manager's first completely visible position into the shared int reference.
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import common.RestoreLinearLayoutManager
import kotlin.jvm.internal.Ref

internal class RestaurantsFirstVisibleLinear(
    private val firstVisibleItem: Ref.IntRef,
    private val recyclerLayoutManager: LinearLayoutManager
) : ((RestoreLinearLayoutManager) -> Unit) {
    override fun invoke(state: RestoreLinearLayoutManager) {
        // The result comes from the captured manager, not from the state argument.
        firstVisibleItem.element = recyclerLayoutManager.findFirstCompletelyVisibleItemPosition()
    }
}
