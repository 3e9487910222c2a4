/*
 * Click listener whose onClick does nothing for any view.
 */
package ui.restaurant

import android.view.View

class NoDebounceClickListener : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
