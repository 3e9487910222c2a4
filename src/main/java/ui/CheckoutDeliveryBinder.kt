/*
 * Binds the checkout screen's delivery-time section from a cart, its restaurant and the order's
 * current delivery choice. Each call first shows the time spinner that matches the cart's mode. It
 * then fills either the takeaway or the delivery branch with headers, info dialogs and a spinner
 * adapter, and pre-selects the radio button and spinner item that match the order. The two
 * injected functions reach the spinner adapters through the factory providers. Spinner and radio
 * listeners are attached at the end, for every cart mode.
 */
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

/**
 * Implements the function type (Triple) -> Unit, so an instance can be passed anywhere such a
 * callback is expected.
 */
internal class CheckoutDeliveryBinder(
    private val binding: CheckoutNewBinding,
    private val layout: CoordinatorLayout,
    private val takeawayTime: (View, Int) -> View,
    private val deliveryTime: (View, Date, Boolean) -> View
): (Triple<Cart, OrderRestaurant, DeliveryTypeOrder>) -> Unit {
    override operator fun invoke(input: Triple<Cart, OrderRestaurant, DeliveryTypeOrder>) {
        val (cart, restaurant, order) = input

        // Regular and upstairs delivery share one spinner. A cart that is neither delivery nor
        // takeaway hides both spinners and skips both branches below.
        binding.delivery.deliverySpinner.visibleIf(cart.isDelivery || cart.isUpstairsDelivery)
        binding.delivery.takeawaySpinner.visibleIf(cart.isTakeaway)
        // Takeaway is tested first, so a cart that also reports a delivery flag is bound only as
        // takeaway.
        if (cart.isTakeaway) {
            val times = restaurant.takeawayTimes
            binding.delivery.deliverySpecialConditions.gone()
            binding.delivery.deliveryHeader.text = layout.string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                    R.string.checkout_takeaway_question
                } else {
                    R.string.checkout_takeaway_question_shop
                }
            )
            binding.delivery.deliveryAsap.text = layout.string(R.string.checkout_takeaway_asap)
            binding.delivery.deliveryLater.text = layout.string(R.string.checkout_takeaway_later)
            binding.delivery.asapInfo.debounceClick(AsapInfoClickHandler(layout, restaurant))
            binding.delivery.laterInfo.debounceClick(LaterInfoClickHandler(layout, restaurant))
            binding.delivery.takeawaySpinner.adapter = SpinAdapter(binding.delivery.takeawaySpinner.context, times, TakeawayTimeFactoryProvider(takeawayTime, binding))
            // Only the two takeaway variants change the radio state here. Any other order type
            // leaves both radios as they were.
            when (order) {
                is DeliveryTypeOrder.TakeAwayImmediately ->
                    binding.delivery.deliveryTimeAsap.isChecked = true
                is DeliveryTypeOrder.TakeAwayLater -> {
                    // In this branch the later-time spinners are only ever shown. The delivery
                    // branch sets their visibility both ways.
                    binding.delivery.laterTimeSpinners.visible()
                    binding.delivery.deliveryTimeLater.isChecked = true
                    // Selection depends on order.time equalling an entry in times. If it does not,
                    // indexOf returns -1.
                    binding.delivery.takeawaySpinner.setSelection(times.indexOf(order.time))
                }
                else -> {}
            }
        } else if (cart.isDelivery || cart.isUpstairsDelivery) {
            // A null list becomes empty, so the adapter always gets a list.
            val times = restaurant.availableDeliveryTimes.orEmpty()
            val deliveryLaterAvailable = restaurant.deliveryLaterAvailable
            val deliverySelectAvailable = restaurant.deliverySelectAvailable
            // Tapping the conditions row hides the more-info view and reveals the full
            // description.
            binding.delivery.deliverySpecialConditions.debounceClick {
                binding.delivery.deliverySpecialConditionsMoreInfo.gone()
                binding.delivery.deliverySpecialConditionsDescription.visible()
            }

            // Special conditions and the time picker are mutually exclusive. Conditions show only
            // when time selection is unavailable, and times only when it is available.
            binding.delivery.deliverySpecialConditions.visibleIf(!deliverySelectAvailable)
            binding.delivery.deliverySpecialConditionsDescription.setString(restaurant.specialDeliveryCondition.orEmpty())
            binding.delivery.deliveryTimes.visibleIf(deliverySelectAvailable)
            binding.delivery.deliveryHeader.text = layout.string(
                if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                    R.string.checkout_when_to_deliver
                } else {
                    R.string.checkout_when_to_deliver_shop
                }
            )
            binding.delivery.deliveryAsap.text = layout.string(R.string.checkout_asap)
            binding.delivery.deliveryLater.text = layout.string(R.string.checkout_choose_time)
            // Unlike the takeaway branch, these dialogs are inline lambdas. Their text depends on
            // whether the merchant is a restaurant.
            binding.delivery.asapInfo.debounceClick {
                layout.context.dialog(
                    message = layout.string(
                        if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                            R.string.checkout_asap_info
                        } else {
                            R.string.checkout_asap_info_shop
                        }
                    ),
                    positiveText = layout.string(R.string.checkout_asap_ok),
                )
            }
            binding.delivery.laterInfo.debounceClick {
                layout.context.dialog(
                    message = layout.string(
                        if (restaurant.merchandiseType == MerchandiseType.Restaurant) {
                            R.string.checkout_later_info
                        } else {
                            R.string.checkout_later_info_shop
                        }
                    ),
                    positiveText = layout.string(R.string.checkout_later_ok),
                )
            }
            // Each item view is built by the factory from deliveryTime and the restaurant.
            binding.delivery.deliverySpinner.adapter = SpinAdapter(binding.delivery.deliverySpinner.context, times, DeliveryTimeItemFactoryProvider(deliveryTime, restaurant))
            // Visibility follows the order type, so any other type hides the later spinners.
            binding.delivery.laterTimeSpinners.visibleIf(order is DeliveryTypeOrder.DeliveryLater)
            when (order) {
                is DeliveryTypeOrder.DeliveryImmediately ->
                    binding.delivery.deliveryTimeAsap.isChecked = true
                is DeliveryTypeOrder.DeliveryLater -> {
                    binding.delivery.deliveryTimeLater.isChecked = true
                    binding.delivery.deliverySpinner.setSelection(times.indexOf(order.time))
                }
                else -> {}
            }
            // Example: select=false hides the options and shows the not-available notice.
            // select=true with later=false keeps the options and switches the container to its
            // asap child.
            binding.delivery.checkoutDeliveryTimeOptionsAvailable.goneIf(!deliverySelectAvailable)
            if (!deliverySelectAvailable) {
                binding.delivery.checkoutDeliveryTimeOptionsNotAvailable.visible()
            } else if (!deliveryLaterAvailable) {
                binding.delivery.checkoutDeliveryTimeOptionsAvailable.visibleChild(R.id.delivery_asap_layout)
            }
        }

        // Both spinners get listeners on every call, including the one hidden above. They are
        // attached after the adapters and selections are set.
        binding.delivery.deliverySpinner.onItemSelectedIgnoreFirst(CheckoutTimeValuesHandler(layout))
        binding.delivery.takeawaySpinner.onItemSelectedIgnoreFirst(CheckoutTimeValuesIndexHandler(layout))
        // The isChecked assignments above run before these listeners are attached, so this
        // binding's own pre-selection does not reach them.
        binding.delivery.deliveryTimeAsap.setOnCheckedChangeListener(AsapCheckedListener(binding, layout))
        binding.delivery.deliveryTimeLater.setOnCheckedChangeListener(LaterCheckedListener(binding, layout))
    }
}
