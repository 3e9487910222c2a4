/*
 * Acts on a cart validation result from a coroutine. Success opens the cart and clicks its cart
 * button. Failure reloads the cart if it is closed and may raise the unexpected-error dialog. Both
 * outcomes end with ValidateCartAndOpenCheckoutReset, and any other state does nothing.
 */
package ui.restaurant_compose

import androidx.compose.runtime.MutableState
import api.BistroError
import app.send
import common.shouldShowUnExceptedDialog
import core.CartMsg
import functional.State
import model.Cart

class ValidateCartCheckout(
    private val validateCartForCheckout: State<BistroError, Cart>,
    private val compose: RestaurantDetailCompose,
    private val dialog: MutableState<RestaurantDetailDialog?>,
) {
    suspend operator fun invoke() {
        when (validateCartForCheckout) {
            is State.Content -> {
                compose.openCart(true)
                // The click is skipped if the cart view, its cart or its button is null.
                compose.cartView?.cart?.cartButton?.performClick()
                send(CartMsg.ValidateCartAndOpenCheckoutReset)
            }
            is State.Failure -> {
                if(compose.isCartOpen().value.not()) {
                    send(CartMsg.LoadCart)
                }
                // The dialog shows only when the error calls for it and the cart is closed; with
                // the cart open, only the reset is sent.
                if (validateCartForCheckout.value.shouldShowUnExceptedDialog()) {
                    if (compose.isCartOpen().value.not()) {
                        dialog.value = RestaurantDetailDialog.UnexpectedErrorDialog
                    }
                }
                send(CartMsg.ValidateCartAndOpenCheckoutReset)
            }
            else -> {}
        }
    }
}
