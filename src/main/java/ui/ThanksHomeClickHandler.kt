/*
 * Click listener that ignores the clicked view and calls startHomeActivityClear on the layout's
 * context.
 */
package ui

import android.view.View
import android.widget.LinearLayout

class ThanksHomeClickHandler(private val layout: LinearLayout) : (View) -> Unit {
    override fun invoke(v: View) {
        layout.context.startHomeActivityClear()
    }
}
