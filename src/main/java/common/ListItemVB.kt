/*
 * Describes one recycler row: how to inflate its binding, fill it and react on attach. Data-class
 * equality decides which rows count as changed.
 */
package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

data class ListItemVB(
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
    val show: (ViewBinding) -> Unit,
    val attached: (ViewBinding, View) -> Unit,
    val layoutID: Any? = null
)
