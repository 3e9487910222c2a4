/*
 * Helpers for list views. onSwipe adds left-swipe handling that reports the adapter position of
 * the swiped row and skips listed positions. The item overloads wrap a binding inflater and typed
 * lambdas into ListItemVB. The show extensions map any iterable to such items and hand the list to
 * the view's own show.
 */
package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

fun RecyclerView.onSwipe(disableIds: IntArray, onSwipeAction: (idx: Int) -> Unit): Unit =
    object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) =
            viewHolder.adapterPosition.let(onSwipeAction)

        // Drag directions are 0 in the constructor, so moves never start and this result has no
        // effect.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = true

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = when {
            // With disableIds = [0], the row at position 0 gets no swipe directions and the row at
            // position 3 gets LEFT.
            viewHolder.adapterPosition in disableIds -> 0
            else -> super.getSwipeDirs(recyclerView, viewHolder)
        }

    }.run { ItemTouchHelper(this).attachToRecyclerView(this@onSwipe) }


/**
 * Returns the same view for chaining; the cast throws if the layout manager is not a
 * LinearLayoutManager.
 */
fun RecyclerListView.horizontal() = apply { (layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL }

/**
 * The unchecked cast lets items with different binding types share one list, so inflate must
 * return the binding that show expects; attached does nothing here.
 */
fun <VB : ViewBinding> item(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    layoutID: Any? = null,
    show: VB.() -> Unit = {}
) = ListItemVB(inflate, show as ViewBinding.() -> Unit, { _, _ -> }, layoutID)

fun <VB : ViewBinding> item(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    show: VB.() -> Unit,
    layoutID: Any? = null,
    attached: VB.(View) -> Unit
) = ListItemVB(inflate, show as ViewBinding.() -> Unit, attached as ViewBinding.(View) -> Unit, layoutID)

inline fun <A> RecyclerListView.show(items: Iterable<A>, crossinline transform: (item: A) -> ListItemVB) =
    items.map(transform).let(this::show)

/**
 * Every element becomes its own item that uses the same inflate, and transform runs with that
 * item's binding as receiver.
 */
inline fun <A, VB : ViewBinding> RecyclerListView.show(
    items: Iterable<A>,
    noinline inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    crossinline transform: VB.(item: A) -> Unit
) = items.map { item(inflate) { transform(this, it) } }.let(this::show)
