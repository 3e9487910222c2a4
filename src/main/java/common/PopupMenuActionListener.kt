/*
 * Forwards the id of a clicked popup menu item to the callback and always reports the click as
 * handled.
 */
package common

import android.view.MenuItem
import android.widget.PopupMenu

class PopupMenuActionListener(private val actions: (Int) -> Unit, ) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        actions(item.itemId)
        return true
    }
}
