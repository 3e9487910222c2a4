/*
 * Supplies Spinner rows from a list. Each row view is built by calling transform with the item,
 * then calling the result with an inflate function that turns a layout resource into a fresh View.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class SpinAdapter<T>(
    context: Context,
    private val data: List<T>,
    private val transform: (T) -> (inflate: (res: Int) -> View) -> View
): BaseAdapter() {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Inflates with a null parent, so the root layout params of the resource are not applied.
     */
    val showItem: (Int) -> View = { res: Int -> inflater.inflate(res, null) }

    /**
     * convertView is ignored, so a new view is inflated on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = transform(data[position])(showItem)

    override fun getItem(position: Int): T = data[position]

    // An empty list reports no rows
    override fun getCount(): Int = data.size

    /**
     * The row position doubles as the item id.
     */
    override fun getItemId(position: Int) = position.toLong()
}
