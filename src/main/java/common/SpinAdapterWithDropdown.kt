/*
 * Works like SpinAdapter but takes a second curried transform for the opened dropdown list. Both
 * transforms share one inflate function, and the closed spinner view and the dropdown rows are
 * built independently.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class SpinAdapterWithDropdown<T>(
    context: Context,
    private val data: List<T>,
    private val transform: (T) -> (inflate: (res: Int) -> View) -> View,
    private val transformDropDown: (T) -> (inflate: (res: Int) -> View) -> View
): BaseAdapter() {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val showItem: (Int) -> View = { res: Int -> inflater.inflate(res, null) }

    /**
     * No view recycling: convertView is ignored and each call inflates again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = transform(data[position])(showItem)

    /**
     * The same data item is rendered through transformDropDown, so the dropdown rows can use a
     * layout different from the selected view.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View = transformDropDown(data[position])(showItem)

    override fun getItem(position: Int): T = data[position]

    // An empty list reports no rows
    override fun getCount(): Int = data.size

    override fun getItemId(position: Int) = position.toLong()
}
