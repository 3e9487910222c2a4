/*
 * Toggles the home toolbar shadow from the list's first visible position when a linear layout
 * manager state is restored.
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import common.RestoreLinearLayoutManager
import common.visibleIf
import sk.evlenex.bistro.databinding.HomeBistroBinding

internal class RestaurantsToolbarShadow(
    private val scrollY: Int,
    private val binding: HomeBistroBinding,
    private val recyclerLayoutManager: LinearLayoutManager
) : ((RestoreLinearLayoutManager) -> Unit) {
    override fun invoke(state: RestoreLinearLayoutManager) {
        // Acts only when the captured scrollY is zero. The shadow shows whenever item 0 is not
        // completely visible, including -1 when no item is.
        if (scrollY == 0) binding.homeToolbarShadow.visibleIf(
            recyclerLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
        )
    }
}
