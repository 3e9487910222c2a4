/*
 * Handles a tap on the upstairs delivery option, following the same steps as the courier listener
 * but with the upstairs delivery type. When the option is not yet checked, it either commits the
 * order's locality and sets the type straight away, or rewrites the order address and asks for
 * validation, then logs the tap.
 */
package ui

import analytics.trackEvent
import android.view.View
import app.send
import common.context
import core.CartMsg
import core.OrderMsg
import model.Cart
import model.CheckoutAddress
import model.DeliveryCartType
import model.Order
import model.RestaurantLocality
import sk.evlenex.bistro.databinding.CartCartDeliveryOptionsItemBinding

class UpstairsDeliveryClickListener(
        private val binding: CartCartDeliveryOptionsItemBinding,
        private val order: Order,
        private val cart: Cart
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!binding.upstairsDeliveryCourier.isChecked) {
            with(order.locality) {
                // Same acceptance test as for courier delivery: orderable, inactive text null or
                // blank, and isTakeaway not true.
                when {
                    (orderable && (inactive.isNullOrBlank()) && isTakeaway != true) -> {
                        val expAction = CartMsg.SetRestaurantLocality(
                            order.restaurant.id, RestaurantLocality.Locality(this@with)
                        )
                        send(expAction)
                        updateOrderAddress(order.locality, false)
                        send(CartMsg.SetDeliveryType(DeliveryCartType.upstairsDelivery))
                    }
                    else -> {
                        // Unlike the courier case, specificationRequired is not consulted here: a
                        // takeaway cart gets FullAddress and any other cart gets Custom.
                        val orderAction = OrderMsg.UpdateOrder(order.copy(
                                address =
                                if (cart.isTakeaway) CheckoutAddress.FullAddress(order.locality)
                                else CheckoutAddress.Custom(order.locality)
                        ))
                        send(orderAction)
                        send(CartMsg.ValidateLocationForCart(order.restaurant.id,DeliveryCartType.upstairsDelivery))
                    }
                }
            }

            binding.context.trackEvent("CartDelivery", cart.hash.value)
        }
    }
}
