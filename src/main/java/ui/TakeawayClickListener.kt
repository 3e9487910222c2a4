/*
 * Switches the cart to takeaway when the takeaway option is tapped while unchecked, then logs the
 * tap with the cart hash.
 */
package ui

import analytics.trackEvent
import android.view.View
import app.send
import common.context
import core.CartMsg
import model.Cart
import model.DeliveryCartType
import sk.evlenex.bistro.databinding.CartCartDeliveryOptionsItemBinding

class TakeawayClickListener(
        private val binding: CartCartDeliveryOptionsItemBinding,
        private val cart: Cart
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A tap on the already checked option sends nothing and is not tracked.
        if (!binding.deliveryTakeaway.isChecked) {
            send(CartMsg.SetDeliveryType(DeliveryCartType.takeaway))
            binding.context.trackEvent("CartTakeaway", cart.hash.value)
        }
    }
}
