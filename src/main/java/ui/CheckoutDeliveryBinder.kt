package ui

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import common.SpinAdapter
import common.debounceClick
import common.dialog
import common.gone
import common.goneIf
import common.onItemSelectedIgnoreFirst
import common.setString
import common.string
import common.visible
import common.visibleChild
import common.visibleIf

import java.util.Date

import model.Cart
import model.DeliveryTypeOrder
import model.MerchandiseType
import model.OrderRestaurant

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding

internal class CheckoutDeliveryBinder(
    private val thisDelivery: CheckoutNewBinding,
    private val thisWith: CoordinatorLayout,
    private val takeawayTime: (View, Int) -> View,
    private val deliveryTime: (View, Date, Boolean) -> View
): (Triple<Cart, OrderRestaurant, DeliveryTypeOrder>) -> Unit {
    /**
     * Renders either the takeaway branch or the delivery branch from the cart flags. If neither
     * flag is set, only the spinner visibility and the listeners below are updated.
     */
    override operator fun invoke(input: Triple<Cart, OrderRestaurant, DeliveryTypeOrder>) {
        val (cart, restaurant, order) = input

        // Both spinners are set on every call, so switching modes hides the spinner of the other
        // mode.
        thisDelivery.delivery.deliverySpinner.visibleIf(cart.isDelivery || cart.isUpstairsDelivery)
        thisDelivery.delivery.takeawaySpinner.visibleIf(cart.isTakeaway)
        if (cart.isTakeaway) {
            val times = restaurant.takeawayTimes
            // Special delivery conditions do not apply to takeaway.
            thisDelivery.delivery.deliverySpecialConditions.gone()
            thisDelivery.delivery.deliveryHeader.text = thisWith.string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                    R.string.checkout_takeaway_question
                } else {
                    R.string.checkout_takeaway_question_shop
                }
            )
            thisDelivery.delivery.deliveryAsap.text = thisWith.string(R.string.checkout_takeaway_asap)
            thisDelivery.delivery.deliveryLater.text = thisWith.string(R.string.checkout_takeaway_later)
            thisDelivery.delivery.asapInfo.debounceClick(AsapInfoClickHandler(thisWith, restaurant))
            thisDelivery.delivery.laterInfo.debounceClick(LaterInfoClickHandler(thisWith, restaurant))
            thisDelivery.delivery.takeawaySpinner.adapter = SpinAdapter(thisDelivery.delivery.takeawaySpinner.context, times, TakeawayTimeFactoryProvider(takeawayTime, thisDelivery))
            // Order types that are not takeaway leave both radio buttons as they were.
            when (order) {
                is DeliveryTypeOrder.TakeAwayImmediately ->
                    thisDelivery.delivery.deliveryTimeAsap.isChecked = true
                is DeliveryTypeOrder.TakeAwayLater -> {
                    // The later-time spinners are only ever made visible here, never hidden.
                    thisDelivery.delivery.laterTimeSpinners.visible()
                    thisDelivery.delivery.deliveryTimeLater.isChecked = true
                    thisDelivery.delivery.takeawaySpinner.setSelection(times.indexOf(order.time))
                }
                else -> {}
            }
        } else if (cart.isDelivery || cart.isUpstairsDelivery) {
            // A null list of delivery times gives an empty spinner.
            val times = restaurant.availableDeliveryTimes.orEmpty()
            val deliveryLaterAvailable = restaurant.deliveryLaterAvailable
            val deliverySelectAvailable = restaurant.deliverySelectAvailable
            thisDelivery.delivery.deliverySpecialConditions.debounceClick {
                thisDelivery.delivery.deliverySpecialConditionsMoreInfo.gone()
                thisDelivery.delivery.deliverySpecialConditionsDescription.visible()
            }

            // The special-conditions block is offered only when choosing a delivery time is not
            // available.
            thisDelivery.delivery.deliverySpecialConditions.visibleIf(!deliverySelectAvailable)
            thisDelivery.delivery.deliverySpecialConditionsDescription.setString(restaurant.specialDeliveryCondition.orEmpty())
            thisDelivery.delivery.deliveryTimes.visibleIf(deliverySelectAvailable)
            thisDelivery.delivery.deliveryHeader.text = thisWith.string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                    R.string.checkout_when_to_deliver
                } else {
                    R.string.checkout_when_to_deliver_shop
                }
            )
            thisDelivery.delivery.deliveryAsap.text = thisWith.string(R.string.checkout_asap)
            thisDelivery.delivery.deliveryLater.text = thisWith.string(R.string.checkout_choose_time)
            thisDelivery.delivery.asapInfo.debounceClick {
                thisWith.context.dialog(
                    message = thisWith.string(
                        if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                            R.string.checkout_asap_info
                        } else {
                            R.string.checkout_asap_info_shop
                        }
                    ),
                    positiveText = thisWith.string(R.string.checkout_asap_ok),
                )
            }
            thisDelivery.delivery.laterInfo.debounceClick {
                thisWith.context.dialog(
                    message = thisWith.string(
                        if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                            R.string.checkout_later_info
                        } else {
                            R.string.checkout_later_info_shop
                        }
                    ),
                    positiveText = thisWith.string(R.string.checkout_later_ok),
                )
            }
            thisDelivery.delivery.deliverySpinner.adapter = SpinAdapter(thisDelivery.delivery.deliverySpinner.context, times, DeliveryTimeItemFactoryProvider(deliveryTime, restaurant))
            // Unlike the takeaway branch, this both shows and hides the later-time spinners
            // depending on the restored order.
            thisDelivery.delivery.laterTimeSpinners.visibleIf(order is DeliveryTypeOrder.DeliveryLater)
            when (order) {
                is DeliveryTypeOrder.DeliveryImmediately ->
                    thisDelivery.delivery.deliveryTimeAsap.isChecked = true
                is DeliveryTypeOrder.DeliveryLater -> {
                    thisDelivery.delivery.deliveryTimeLater.isChecked = true
                    thisDelivery.delivery.deliverySpinner.setSelection(times.indexOf(order.time))
                }
                else -> {}
            }
            // Three outcomes: without time selection, the options are hidden and the not-available
            // notice is shown. With selection but no later delivery, only delivery_asap_layout is
            // shown. With both, the layout is left as is.
            thisDelivery.delivery.checkoutDeliveryTimeOptionsAvailable.goneIf(!deliverySelectAvailable)
            if (!deliverySelectAvailable) {
                thisDelivery.delivery.checkoutDeliveryTimeOptionsNotAvailable.visible()
            } else if (!deliveryLaterAvailable) {
                thisDelivery.delivery.checkoutDeliveryTimeOptionsAvailable.visibleChild(R.id.delivery_asap_layout)
            }
        }

        // Listeners are attached only after the checked state and spinner selection above are
        // applied. Any listeners installed by an earlier call stay in place until these lines
        // replace them, so they can still fire for those changes.
        thisDelivery.delivery.deliverySpinner.onItemSelectedIgnoreFirst(CheckoutTimeValuesHandler(thisWith))
        thisDelivery.delivery.takeawaySpinner.onItemSelectedIgnoreFirst(CheckoutTimeValuesIndexHandler(thisWith))
        thisDelivery.delivery.deliveryTimeAsap.setOnCheckedChangeListener(AsapCheckedListener(thisDelivery, thisWith))
        thisDelivery.delivery.deliveryTimeLater.setOnCheckedChangeListener(LaterCheckedListener(thisDelivery, thisWith))
    }
}
