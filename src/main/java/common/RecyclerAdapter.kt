/*
 * A RecyclerView adapter whose rows are ListItemVB values that supply their own inflate, show and
 * attached functions. View types are the hash codes of the inflate functions. onCreateViewHolder
 * takes the first item with a matching hash and uses its inflater, and onBindViewHolder calls that
 * item's show on the holder's binding. show replaces all items and refreshes every row.
 * showOnlyChanged refreshes only the rows whose items differ by equality.
 */
package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecyclerAdapter : RecyclerView.Adapter<BindingHolder>() {
    val items = ArrayList<ListItemVB>()

    override fun onBindViewHolder(
        holder: BindingHolder,
        position: Int,
    ) {
        items[position].show(holder.binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Items built from the same inflate function reference share a view type, so their holders can
     * be reused for one another.
     */
    override fun getItemViewType(position: Int): Int =
        items[position].inflate.hashCode()

    override fun onViewAttachedToWindow(holder: BindingHolder) {
        // adapterPosition can be -1 or out of range after the list changes, and getOrNull skips
        // the callback in that case.
        items.getOrNull(holder.adapterPosition)?.attached(
            holder.binding,
            holder.itemView
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingHolder =
        items
            .first { it.inflate.hashCode() == viewType }
            .run {
                inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let {
                        BindingHolder(
                            it.root,
                            it
                        )
                    }
            }

    fun show(items: List<ListItemVB>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun showOnlyChanged(items: List<ListItemVB>) {
        if (items.size == this.items.size) {
            this.items.zip(items)
                .mapIndexed { index, (old, new) -> if (old == new) -1 else index }
                .filter { it != -1 }
                .let {
                    this.items.clear()
                    this.items.addAll(items)
                    // If the sizes match and every item compares equal, the list is empty, and the
                    // whole set is still refreshed.
                    if (it.isNotEmpty()) it.forEach { notifyItemChanged(it) }
                    else notifyDataSetChanged()
                }
        } else {
            show(items)
        }
    }
}
