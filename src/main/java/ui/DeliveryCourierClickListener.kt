/*
 * Handles a tap on the courier delivery option of the cart, acting only when that option is not
 * already checked. It either commits the order's locality as the restaurant locality and sets the
 * delivery type straight away, or rewrites the order address and asks for the location to be
 * validated for delivery, then logs the tap with the cart hash.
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

class DeliveryCourierClickListener(
        private val binding: CartCartDeliveryOptionsItemBinding,
        private val order: Order,
        private val cart: Cart
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Tapping the already checked option sends nothing and is not tracked.
        if (!binding.deliveryCourier.isChecked) {
            with(order.locality) {
                // The locality is accepted directly only when it is orderable, its inactive text
                // is null or blank, and isTakeaway is false or null.
                when {
                    (orderable && (inactive.isNullOrBlank()) && isTakeaway != true) -> {
                        val expAction = CartMsg.SetRestaurantLocality(
                            order.restaurant.id,
                            RestaurantLocality.Locality(this@with)
                        )
                        send(expAction)
                        updateOrderAddress(order.locality, false)
                        send(CartMsg.SetDeliveryType(DeliveryCartType.delivery))
                    }
                    else -> {
                        val orderAction = OrderMsg.UpdateOrder(order.copy(
                                address =
                                when {
                                    // A takeaway cart takes priority over specificationRequired
                                    // when choosing the address.
                                    cart.isTakeaway -> CheckoutAddress.TakeAway
                                    specificationRequired -> CheckoutAddress.Custom(order.locality)
                                    else -> CheckoutAddress.FullAddress(order.locality)
                                }
                        ))
                        send(orderAction)
                        send(CartMsg.ValidateLocationForCart(order.restaurant.id, DeliveryCartType.delivery))
                    }
                }
            }
            binding.context.trackEvent("CartDelivery", cart.hash.value)
        }
    }
}
