/*
 * Grid layout manager with two spans and no reverse layout that runs a replaceable callback after
 * each layout pass, for example to restore scroll. The default callback does nothing.
 */
package common

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class RestoreGridLayoutManager(context: Context, orientation: Int = RecyclerView.VERTICAL): GridLayoutManager(context, 2, orientation, false) {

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
