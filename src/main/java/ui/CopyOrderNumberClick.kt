/*
 * Click handler that copies the order id to the clipboard under the order label, then shows a
 * short toast saying the order number was copied.
 */
package ui

import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.string
import sk.evlenex.bistro.R
import ui.user.referral.saveToCliboard

class CopyOrderNumberClick(
    private val layout: CoordinatorLayout,
    private val orderId: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        layout.context.saveToCliboard(layout.context.string(R.string.order_detail_order), orderId)
        Toast.makeText(
            layout.context,
            layout.context.string(R.string.order_detail_order_number_copied),
            Toast.LENGTH_SHORT
        ).show()
    }
}
