/*
 * Applies a combined order, update and age-confirmation state to the checkout screen. With an
 * order, the address header, the delivery time comment and the special-condition title switch
 * between restaurant and shop wording by merchandise type, and the update goes to handleError
 * together with the activity's referralResult. Whether or not there is an order, the dialog is
 * then passed the update and after that the age state through showBy.
 */
package ui

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.BistroError
import common.showBy
import functional.State
import functional.Update
import model.AgeConfirmed
import model.MerchandiseType
import model.Order
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding

internal class CheckoutStateHandler(
        private val dialog: AlertDialog,
        private val binding: CheckoutNewBinding,
        private val layout: CoordinatorLayout
) : ((Triple<Order?, Update<BistroError>, State<BistroError, AgeConfirmed>>) -> Unit) {
    override fun invoke(triple: Triple<Order?, Update<BistroError>, State<BistroError, AgeConfirmed>>) {
        val (order, update, state) = triple

        if (order != null) {
            // Any merchandise type other than Restaurant gets the shop wording, here and in the
            // two checks below.
            val header = if (order.restaurant.merchandiseType == MerchandiseType.Restaurant) {
                R.string.checkout_address_header
            } else {
                R.string.checkout_address_header_shop
            }
            binding.addressLayout.checkoutAddressTitle.setText(header)

            val timeInCommentTitle = if (order.restaurant.merchandiseType == MerchandiseType.Restaurant) {
                R.string.checkout_time_in_comment1
            } else {
                R.string.checkout_time_in_comment1_shop
            }
            binding.delivery.checkoutDeliveryTimeComment.setText(timeInCommentTitle)

            val conditionTitle = if (order.restaurant.merchandiseType == MerchandiseType.Restaurant) {
                R.string.checkout_special_condition_title
            } else {
                R.string.checkout_special_condition_title_shop
            }
            binding.delivery.deliveryConditionTitle.setText(conditionTitle)

            // The cast requires the layout's context to be a CheckoutNewActivity; any other
            // context throws ClassCastException.
            handleError(layout, order, update, binding.checkoutCoordinator, true, (layout.context as CheckoutNewActivity).referralResult)
        }

        dialog.showBy(update)
        dialog.showBy(state)
    }

}
