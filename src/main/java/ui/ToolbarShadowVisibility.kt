package ui

import androidx.recyclerview.widget.LinearLayoutManager
import common.RestoreGridLayoutManager
import common.visibleIf
import sk.evlenex.bistro.databinding.HomeBistroBinding

internal class ToolbarShadowVisibility(
    private val scrollY: Int,
    private val binding: HomeBistroBinding,
    private val recyclerLayoutManager: LinearLayoutManager
) : (RestoreGridLayoutManager) -> Unit {
    /**
     * When scrollY is non-zero the shadow is left as it is; only recyclerLayoutManager's first
     * visible position decides it.
     */
    override fun invoke(layoutManager: RestoreGridLayoutManager) {
        // Without a scroll offset, show the toolbar shadow only when the first item isn't fully visible
        if (scrollY == 0) {
            binding.homeToolbarShadow.visibleIf(
                (recyclerLayoutManager.findFirstCompletelyVisibleItemPosition() != 0)
            )
        }
    }
}
