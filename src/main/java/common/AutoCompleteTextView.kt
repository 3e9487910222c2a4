/*
 * Extension helpers for AutoCompleteTextView. setup installs a FilterableSpinAdapterWithDropdown
 * over the items and clears the text and calls reset when the list is empty or the previous
 * adapter reports isDifferent. It routes item clicks to onSelected through onItemSelected.
 * stringFilterable builds a Filterable whose filter never filters and only turns result values
 * into strings.
 */
package common

import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.Filterable

fun <T> AutoCompleteTextView.setup( initItem: T?=null, items : List<T>, transform : (T) -> ((LayoutInflater) -> View), transformDropDown : (T) -> String, reset : () -> Unit = {}, onSelected : (T) -> Unit = {}) {
    // Captured before the adapter is replaced, so initItem is applied only on the first setup
    // call.
    val wasEmpty = this.adapter == null

    if (items.isNotEmpty()) {
        val prevAdapter = this.adapter as? FilterableSpinAdapterWithDropdown<*>
        if (prevAdapter != null && prevAdapter.isDifferent(items)) {
            this.setText("")
            reset()
        }
    } else {
        this.setText("")
        reset()
    }

    val adapter = FilterableSpinAdapterWithDropdown(this.context, items,
            transform, transformDropDown)
    // An empty list leaves the view with no adapter rather than an empty one.
    this.setAdapter(if (items.isNotEmpty()) adapter else null)

    this.onItemSelected(onSelected)

    if (wasEmpty)
        initItem?.let {
            onSelected(initItem)
            this.setText(transformDropDown(initItem))
        }
}

fun <T> AutoCompleteTextView.onItemSelected(func: (T) -> Unit) = setOnItemClickListener @Suppress("UNCHECKED_CAST") {
    _,_, i, _ -> func(adapter.getItem(i) as T) }

fun <T> stringFilterable(transformString : (T) -> String) : Filterable = Filterable {
    object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as? T)?.let(transformString) ?: super.convertResultToString(resultValue)
        }
    }
}
