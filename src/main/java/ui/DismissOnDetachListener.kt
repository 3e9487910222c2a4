/*
 * Dismisses the given dialog when the observed view detaches from its window; attaching does
 * nothing.
 */
package ui

import android.view.View
import androidx.appcompat.app.AlertDialog

class DismissOnDetachListener(
        private val loading: AlertDialog
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(view: View) {
        loading.dismiss()
    }

    override fun onViewAttachedToWindow(view: View) {
    }
}
