/*
 * Behaves exactly like PopupMenuActionListener: passes the clicked item's id to the callback and
 * reports it handled.
 */
package common

import android.view.MenuItem
import android.widget.PopupMenu

class PopupMenuActionListenerB(private val actions: (Int) -> Unit, ) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        actions(item.itemId)
        return true
    }
}
