/*
 * Drives the cart screen from an optional pair of locality lookup state and delivery type,
 * together with the current order. It first sets the empty-cart texts for the restaurant's
 * merchandise type. After a successful lookup, a usable searched locality is written into the cart
 * through a fixed sequence of messages. An unusable locality, or a failed lookup, opens the
 * precise location screen instead. A null pair, or any lookup state other than Content or Failure,
 * changes only the texts.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout

import api.BistroError

import app.AppState
import app.send
import app.state

import core.CartMsg

import functional.State

import model.DeliveryCartType
import model.DeliveryLocalityKey
import model.MerchandiseType
import model.Order
import model.RestaurantLocality

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CartCartBinding

class CartStateHandler(
    private val binding: CartCartBinding,
    private val layout: CoordinatorLayout
) : (Pair<Pair<State<BistroError, DeliveryLocalityKey>, DeliveryCartType>?, Order>) -> Unit {
    override fun invoke(p1: Pair<Pair<State<BistroError, DeliveryLocalityKey>, DeliveryCartType>?, Order>) {
        val (localityAndType, order) = p1
        // When the pair is null this is null too, and neither branch below runs.
        val deliveryLocality = localityAndType?.first

        // Restaurants get the food wording; every other merchandise type gets the product
        // variants, here and for the button.
        binding.cartEmptyMessage.setText(
            if (order.restaurant.merchandiseType == MerchandiseType.Restaurant) R.string.cart_empty_message
            else R.string.cart_empty_message_product
        )
        binding.cartEmptyButton.setText(
            if (order.restaurant.merchandiseType == MerchandiseType.Restaurant) R.string.cart_empty_button
            else R.string.cart_empty_button_product
        )
        if (localityAndType != null && deliveryLocality is State.Content) {
            // The locality comes from the global app state's searchLocality, not from the Content
            // value itself.
            val localityKey = state.value().searchLocality
            // Usable means orderable with an inactive text that is null or blank, so an inactive
            // value of " " still passes.
            if (localityKey.orderable && localityKey.inactive.isNullOrBlank()) {
                // Sets the precise locality, the restaurant locality, the order address and then
                // the delivery type, and returns so the precise location screen does not open.
                send(CartMsg.SetPreciseLocality(order.restaurant.id, localityKey))
                send(CartMsg.SetRestaurantLocality(order.restaurant.id, RestaurantLocality.Locality(localityKey)))
                updateOrderAddress(localityKey, false)
                send(CartMsg.SetDeliveryType(localityAndType.second))
                return
            }
            // Unusable locality: the precise location screen opens, prefilled with the searched
            // locality name and the requested delivery type.
            layout.startPreciseLocation(
                PreciseLocation.Cart(
                    order.restaurant.id,
                    order.restaurant.name,
                    order.restaurant.hasTakeaway,
                    localityKey.locality.searchableName,
                    localityAndType.second,
                    order.restaurant.merchandiseType
                )
            )
        } else if (localityAndType != null && deliveryLocality is State.Failure) {
            // On failure the prefilled name comes from the order's own locality; it is empty only
            // when isTakeaway is true, and a null flag counts as not takeaway.
            layout.startPreciseLocation(
                PreciseLocation.Cart(
                    order.restaurant.id,
                    order.restaurant.name,
                    order.restaurant.hasTakeaway,
                    (if (order.locality.isTakeaway != true) order.locality.locality.searchableName else null) ?: "",
                    localityAndType.second,
                    order.restaurant.merchandiseType
                )
            )
        }
    }
}
