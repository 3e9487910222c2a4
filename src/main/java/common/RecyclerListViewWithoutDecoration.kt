/*
 * Sets up a RecyclerView with fixed size, a vertical RestoreLinearLayoutManager and a
 * RecyclerAdapter, and passes show calls to that adapter. Restored state is applied once at once
 * and also kept, so restoreScroll can apply it again later, for example after items are shown, and
 * then drop it.
 */
package common

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

open class RecyclerListViewWithoutDecoration(context: Context, attrs: AttributeSet): RecyclerView(context, attrs) {

    val layoutManager = RestoreLinearLayoutManager(context)

    init {
        setHasFixedSize(true)
        setLayoutManager(layoutManager)
        setAdapter(RecyclerAdapter())
    }

    fun setOnRestoreState(action: () -> Unit) = layoutManager.setOnRestoreStateListener(action)

    /**
     * Pending state for restoreScroll; null means there is nothing left to reapply.
     */
    private var state: Parcelable? = null

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        this.state = state
    }

    fun restoreScroll() {
        state?.also {
            super.onRestoreInstanceState(it)
            state = null
        }
    }

    /**
     * Works only while the adapter is the RecyclerAdapter set in init; any other adapter makes the
     * cast throw.
     */
    fun show(items: List<ListItemVB>) = (adapter as RecyclerAdapter).show(items)
    fun showOnlyChanged(items: List<ListItemVB>) = (adapter as RecyclerAdapter).showOnlyChanged(items)
}
