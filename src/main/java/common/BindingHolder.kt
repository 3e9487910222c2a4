/*
 * Holds a RecyclerView item view together with its view binding.
 */
package common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingHolder(itemView: View, val binding: ViewBinding) : RecyclerView.ViewHolder(itemView)
