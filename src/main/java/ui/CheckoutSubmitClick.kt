/*
 * On a submit tap, an order that meets the minimum price or is takeaway goes on to the 18+ age
 * check for checkout; any other order opens the minimum-order dialog with the minimum and missing
 * amounts.
 */
package ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.send
import core.CartMsg
import model.Order
import ui.order.ConfirmAgeScreen

class CheckoutSubmitClick(private val order: Order, private val layout: CoordinatorLayout) : (View) -> Unit {
    override fun invoke(view: View) {
        if (order.cart.minPriceInfo.passed || order.cart.isTakeaway) {
            send(CartMsg.CheckAge18PlusStatus(ConfirmAgeScreen.Checkout))
        } else {
            layout.notMinimalOrderDialog(
                    order,
                    order.cart.minPriceInfo.minPrice,
                    order.cart.minPriceInfo.missing)
        }
    }

}
