/*
 * A vertical RecyclerView that installs its own restoring layout manager, dividers and a
 * RecyclerAdapter. Saved state is applied once in onRestoreInstanceState and also kept.
 * restoreScroll applies it again after items have been shown and then drops it. The show overloads
 * and showOnlyChanged cast the adapter to RecyclerAdapter and forward to it.
 */
package common

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.DividerItemDecoration

open class RecyclerListView(
    context: Context,
    attrs: AttributeSet,
) : RecyclerView(
    context,
    attrs
) {
    private val restoreLayoutManager = RestoreLinearLayoutManager(context)

    private var state: Parcelable? = null

    init {
        setHasFixedSize(true)
        layoutManager = restoreLayoutManager
        addItemDecoration(
            DividerItemDecoration(
                context,
                RecyclerView.VERTICAL
            )
        )
        adapter = RecyclerAdapter()
    }

    val layoutManager_2 get() = restoreLayoutManager

    fun setOnRestoreState(
        action: () -> Unit,
    ) {
        restoreLayoutManager.setOnRestoreStateListener(action)
    }

    override fun onRestoreInstanceState(
        state: Parcelable?,
    ) {
        super.onRestoreInstanceState(state)
        this.state = state
    }

    /**
     * Reapplies the kept state at most once per restore. Clearing it makes later calls do nothing
     * until the next restore.
     */
    fun restoreScroll() {
        state?.let {
            super.onRestoreInstanceState(it)
            this.state = null
        }
    }

    fun show(items: List<ListItemVB>) {
        // The cast throws if the adapter has been replaced by one of another type.
        adapter.let { it as RecyclerAdapter }.show(items)
    }

    fun <T, VB : ViewBinding> show(
        items: Iterable<T>,
        inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
        transform: (VB, T) -> Unit,
    ) {
        // Wraps each element with item, so that transform receives that element when the row is
        // shown.
        adapter.let { it as RecyclerAdapter }.show(items.map { i -> item(inflate, null) { transform(this, i) } })
    }

    fun showOnlyChanged(items: List<ListItemVB>) {
        adapter.let { it as RecyclerAdapter }.showOnlyChanged(items)
    }
}
