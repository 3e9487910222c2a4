/*
 * On click, first runs onClick, then inflates menuRes into a new popup anchored on anchor rather
 * than on the clicked view, and shows it. A fresh popup is built on every click, and selected item
 * ids reach actions through PopupMenuActionListener.
 */
package common

import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu

class OnClickPopupAction(private val onClick: () -> Unit, private val anchor: View, private val menuRes: Int, private val actions: (Int) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        onClick()
        val popup = PopupMenu(anchor.context, anchor)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(menuRes, popup.menu)
        popup.menu.getItem(0).title
        popup.setOnMenuItemClickListener(PopupMenuActionListener(actions))
        popup.show()
    }
}
