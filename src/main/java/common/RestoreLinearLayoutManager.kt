/*
 * Linear layout manager with no reverse layout that runs a replaceable callback after each layout
 * pass, for example to restore scroll. The default callback does nothing.
 */
package common

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RestoreLinearLayoutManager(context: Context, orientation: Int = RecyclerView.VERTICAL): LinearLayoutManager(context, orientation, false) {

    private var onRestoreState = { Unit }

    fun setOnRestoreStateListener(onRestoreStateListener: () -> Unit) {
        onRestoreState = onRestoreStateListener
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // Runs only after super has placed the children, so the callback sees the laid-out rows.
        onRestoreState()
    }
}
