/*
 * Adapts a fixed list to an Android adapter view by building each row from its item, through
 * transform, applied to the context's layout inflater. Filtering is handed to the object that
 * stringFilterable builds from transformString.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable

class FilterableSpinAdapterWithDropdown<T>(
    context: Context,
    private val data: List<T>,
    private val transform: (T) -> (LayoutInflater) -> View,
    transformString: (T) -> String,
) : BaseAdapter(), Filterable {
    private val delegate = stringFilterable(transformString)

    private val inflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A new view is built on every call, and convertView is never reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
        transform(data[position])(inflater)

    override fun getItem(position: Int) = data[position]

    override fun getItemId(position: Int) = position.toLong()
    override fun getCount() = data.size
    override fun getFilter(): Filter = delegate.filter

    /**
     * Uses list equality, so a list with the same elements in the same order counts as not
     * different.
     */
    fun isDifferent(items: List<*>): Boolean = this.data != items
}
