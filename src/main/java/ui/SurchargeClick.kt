/*
 * Handles taps on the cart surcharge row. A large gap to the minimum order price first shows a
 * dialog. In that case only its positive action, SurchargeConfirm, toggles the surcharge and then
 * starts checkout. A smaller gap sends the toggle at once. Both paths change the cart only through
 * CartMsg.ToggleSurcharge and never edit the order directly.
 */
package ui

import android.view.View
import app.send
import common.context
import common.dialogWithCustomTitle
import common.formattedString
import common.layoutInflater
import common.string
import core.CartMsg
import model.MerchandiseType
import model.Money
import model.Order
import model.compareTo
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CartSurchargeBinding
import sk.evlenex.bistro.databinding.DialogTitleBinding

class SurchargeClick(private val order: Order, private val binding: CartSurchargeBinding) : (View) -> Unit {

    override fun invoke(it: View) {
        // A surcharge of 3 or more needs confirmation before it is toggled
        if (order.cart.minPriceInfo.missing >= Money("3")) {
            // Adds one food price per cart item as a Double, so two items priced 2.00 and 1.50
            // give 3.5.
            val totalPrice = order.cart.items.sumOf { it.food.price.value.toDouble() }
            binding.context.dialogWithCustomTitle(
                title = with(DialogTitleBinding.inflate(binding.layoutInflater)) {
                    // The title shows the missing amount. A minimum of 10 with a cart worth 6
                    // shows 4.
                    text.text = formattedString(
                        R.string.cart_surcharge_3e_dialog_title,
                        order.cart.minPriceInfo.missing.value
                    )
                    root
                },
                message = binding.formattedString(
                    when (order.restaurant.merchandiseType) {
                        // Restaurant merchants get the restaurant message, and every other
                        // merchandise type gets the product message. Both receive the total, the
                        // minimum price and the missing amount, in that order.
                        MerchandiseType.Restaurant -> R.string.cart_surcharge_3e_dialog_message
                        else -> R.string.cart_surcharge_3e_dialog_message_product
                    },
                    totalPrice,
                    order.cart.minPriceInfo.minPrice.value,
                    order.cart.minPriceInfo.missing.value
                ),
                positiveText = binding.string(R.string.cart_surcharge_3e_dialog_positive),
                negativeText = binding.string(R.string.cart_surcharge_3e_dialog_negative),
                onPositive = SurchargeConfirm(binding)
            )
        } else {
            // A missing amount below 3, including zero, skips the dialog and toggles at once.
            send(CartMsg.ToggleSurcharge)
        }
    }
}
