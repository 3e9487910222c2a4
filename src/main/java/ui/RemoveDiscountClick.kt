/*
 * Click handler that asks the cart to remove one applied discount by its id.
 */
package ui

import android.view.View
import app.send
import core.CartMsg
import model.Discount

class RemoveDiscountClick(
    private val item: Discount
) : (View) -> Unit {
    override fun invoke(view: View) {
        send(CartMsg.RemoveDiscountFromCart(item.id))
    }
}
