/*
 * Runs when checkout is triggered from the cart. If the order's minimum-price surcharge is at
 * least Money("3"), it first shows a confirmation dialog whose positive button hands off to
 * CheckoutDialogCallback. Otherwise it checks out at once. Both paths end in the same four steps.
 */
package ui

import analytics.trackEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.dialogWithCustomTitle
import common.formattedString
import common.getLayoutInflater
import common.string
import core.CartMsg
import model.MerchandiseType
import model.Money
import model.Order
import model.compareTo
import model.cartHashString
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CartCartBinding
import sk.evlenex.bistro.databinding.DialogTitleBinding

internal class CartCheckoutAction(
    private val order: Order,
    private val layout: CoordinatorLayout,
    private val ordersCart: CartCartBinding
) : () -> Unit {
    override fun invoke() {
        // The comparison uses model.compareTo on Money. A surcharge of 3.50 opens the dialog,
        // while 2.00 skips it and checks out directly.
        if (order.cart.minPriceInfo.surchargePrice >= Money("3")) {
            // The title is a separately inflated DialogTitleBinding that shows the surcharge. The
            // message wording depends on whether the shop is a Restaurant, and it is filled with
            // the sum of the items' food prices, the minimum price and the surcharge.
            layout.context.dialogWithCustomTitle(
                title = DialogTitleBinding.inflate(ordersCart.getLayoutInflater()).apply {
                    text.text = formattedString(
                        R.string.cart_surcharge_3e_dialog_title,
                        order.cart.minPriceInfo.surchargePrice.value
                    )
                }.root,
                message = layout.formattedString(
                    if (order.restaurant.merchandiseType == MerchandiseType.Restaurant)
                        R.string.cart_surcharge_3e_dialog_message
                    else R.string.cart_surcharge_3e_dialog_message_product,
                    order.cart.items.sumOf { it.food.price.value.toDouble() },
                    order.cart.minPriceInfo.minPrice.value,
                    order.cart.minPriceInfo.surchargePrice.value
                ),
                positiveText = layout.string(R.string.cart_surcharge_3e_dialog_positive),
                negativeText = layout.string(R.string.cart_surcharge_3e_dialog_negative),
                onPositive = CheckoutDialogCallback(layout, order, ordersCart)
            )
        } else {
            // These are the same steps, in the same order, that CheckoutDialogCallback runs, so
            // the two paths stay in step.
            layout.context.trackEvent("CheckoutOpen", order.cartHashString)
            layout.context.trackEvent("CartOrder", order.cartHashString)
            startNewCheckout(ordersCart.root)
            app.send(CartMsg.ResetCheckAge18PlusStatus)
        }
    }
}
