/*
 * Returns the same view after setting its linear layout manager to horizontal.
 */
package common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerListViewWithoutDecoration.horizontal() = apply { (layoutManager as LinearLayoutManager).orientation = RecyclerView.HORIZONTAL }
