/*
 * Restyles the checkout submit button for the current order and rebinds its click. When the
 * minimum price is met or the cart is takeaway, the label and tint depend first on whether the
 * restaurant will open today and then on the selected payment type, with the cart total in euros
 * appended. Otherwise the button is greyed and shows the minimum order amount. Each call installs
 * a new CheckoutSubmitClick that holds this order.
 */
package ui

import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import common.debounceClick
import common.string
import model.CheckoutPaymentType
import model.Order
import model.willOpenToday
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding

internal class CheckoutOrderButtonUpdater(
    private val binding: CheckoutNewBinding,
    private val layout: CoordinatorLayout
) : ((Order) -> Unit) {
    override fun invoke(order: Order) {
        when {
            // Takeaway carts skip the minimum-price rule; CheckoutSubmitClick checks the same
            // condition, so both must change together.
            order.cart.minPriceInfo.passed || order.cart.isTakeaway -> when {

                // This is tested before the payment type, so a restaurant that will open today
                // always gets the aubergine preorder label, whatever payment is selected.
                order.restaurant.openInfo.willOpenToday() -> {
                    binding.submitOrder.backgroundTintList =
                        ContextCompat.getColorStateList(layout.context, R.color.aubergine)
                    binding.submitOrder.text = string(layout, R.string.checkout_cart_preorder) + "  ${order.cart.total.eur}"
                }
                order.paymentCards.selectedType is CheckoutPaymentType.Card -> {
                    binding.submitOrder.backgroundTintList =
                        ContextCompat.getColorStateList(layout.context, R.color.secondary)
                    binding.submitOrder.text =
                        string(layout, R.string.checkout_order_button_card) + "  ${order.cart.total.eur}"
                }
                order.paymentCards.selectedType is CheckoutPaymentType.ComfortPay -> {
                    binding.submitOrder.backgroundTintList =
                        ContextCompat.getColorStateList(layout.context, R.color.secondary)
                    binding.submitOrder.text =
                        string(layout, R.string.checkout_order_button_remembered_card) + "  ${order.cart.total.eur}"
                }
                order.paymentCards.selectedType is CheckoutPaymentType.Cash -> {
                    binding.submitOrder.backgroundTintList =
                        ContextCompat.getColorStateList(layout.context, R.color.secondary)
                    binding.submitOrder.text =
                        string(layout, R.string.checkout_order_button_cash) + "  ${order.cart.total.eur}"
                }
                order.paymentCards.selectedType is CheckoutPaymentType.GooglePay -> {
                    binding.submitOrder.backgroundTintList =
                        ContextCompat.getColorStateList(layout.context, R.color.secondary)
                    binding.submitOrder.text =
                        string(layout, R.string.checkout_order_button_google_pay) + "  ${order.cart.total.eur}"
                }
                else -> {
                    // Reached for any selectedType other than the four types checked above, with
                    // the generic order label.
                    binding.submitOrder.backgroundTintList =
                        ContextCompat.getColorStateList(layout.context, R.color.secondary)
                    binding.submitOrder.text =
                        string(layout, R.string.checkout_cart_order) + "  ${order.cart.total.eur}"
                }
            }
            else -> {
                // Not takeaway and below the minimum: the grey tint and the minimum price show why
                // ordering is blocked; the click is still bound and opens the minimum-order
                // dialog.
                binding.submitOrder.backgroundTintList =
                    ContextCompat.getColorStateList(layout.context, R.color.charcoal_50)
                binding.submitOrder.text =
                    string(layout, R.string.checkout_cart_minimal_order) + " ${order.cart.minPriceInfo.minPrice.eur}"
            }
        }

        // The handler captures this order, so it is replaced on every update rather than bound
        // once.
        binding.submitOrder.debounceClick(CheckoutSubmitClick(order, layout))
    }

}
