/*
 * Reacts to each order update by asking for a delivery location check for the order's restaurant.
 * The check is sent only when a full or custom address is marked not orderable and the cart view
 * is visible.
 */
package ui

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.send

import common.isVisible

import core.CartMsg

import model.CheckoutAddress
import model.DeliveryCartType
import model.Order

import sk.evlenex.bistro.R

class CartAddressValidator(private val layout: CoordinatorLayout) :
    (Pair<Unit, Order>) -> Unit {
    override fun invoke(p: Pair<Unit, Order>) {
        val (_, order) = p
        // Only full and custom addresses are checked; every other address kind leaves this handler
        // without sending anything.
        if ((order.address is CheckoutAddress.FullAddress && !order.address.address.orderable) ||
            (order.address is CheckoutAddress.Custom && !order.address.city.orderable)
        ) {
            val cartView = layout.findViewById<View>(R.id.karticka)
            if (cartView.isVisible() && order.address !is CheckoutAddress.TakeAway)
                send(CartMsg.ValidateLocationForCart(order.restaurant.id, DeliveryCartType.delivery))
        }
    }
}
