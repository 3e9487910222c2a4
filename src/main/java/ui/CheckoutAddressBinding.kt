/*
 * Keeps the checkout address section of CheckoutNewBinding in step with the current order. One
 * coroutine in the given scope, run with the CoordinatorLayout as receiver, binds two streams. The
 * order's delivery type decides whether the address section shows at all. The order's address,
 * paired with its restaurant, fills either the custom-city fields or the saved full-address
 * fields. Each address emission also rewires the click handlers that open the precise-location
 * screen with the current restaurant and address.
 */
package ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import analytics.trackEvent
import app.S
import app.flow
import app.mapDistinct
import app.notNull
import app.order
import common.bind
import common.debounceClick
import common.getString
import common.latest
import common.setString
import common.string
import common.visibleIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.CheckoutAddress
import model.DeliveryTypeOrder
import model.Order
import model.restaurant
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.CheckoutNewBinding

fun CheckoutNewBinding.address(
    subscriptions: CoordinatorLayout,
    scope: CoroutineScope,
) {
    with(subscriptions) {
        scope.launch {
            // The address section shows only for immediate or later delivery; any other delivery
            // type hides it.
            bind(
                S.order.flow.notNull.mapDistinct(Order::deliveryType)
            ) { checkoutType ->
                addressLayout.checkoutAddressParent.visibleIf(
                    checkoutType is DeliveryTypeOrder.DeliveryImmediately ||
                            checkoutType is DeliveryTypeOrder.DeliveryLater
                )
            }
            // Click handlers set here capture this emission's address and restaurant, but read the
            // note field's text only when tapped, so edits typed since then are passed on.
            bind(
                S.order.flow.notNull.mapDistinct(Order::address)
                    .latest(S.order.restaurant.flow.notNull)
            ) { (address, restaurant) ->

                val isCustomAddressSelected = address is CheckoutAddress.Custom
                if (isCustomAddressSelected) {
                    addressLayout.checkoutCity.debounceClick {
                        // Tracks the city-field tap before opening the precise-location screen.
                        subscriptions.context.trackEvent("CheckoutFieldCity")
                        startPreciseLocation(
                            PreciseLocation.Checkout(
                                restaurant.id,
                                restaurant.name,
                                address.city.selectedName.orEmpty(),
                                addressLayout.checkoutNote.getString(),
                                restaurant.merchandiseType
                            )
                        )
                    }
                    // The note hint appears only when the city demands a specification; the two
                    // layout hints below switch their wording on the same flag.
                    addressLayout.addressNoteHint
                        .visibleIf(address.city.specificationRequired)
                    addressLayout.checkoutCity.setString(address.city.selectedName.orEmpty())
                    addressLayout.checkoutNote.setString(address.city.specification.orEmpty())
                    // Moving the caret to the end after replacing the text lets the user keep
                    // typing after the restored specification.
                    addressLayout.checkoutNote.setSelection(addressLayout.checkoutNote.getString().length)
                    addressLayout.checkoutNoteLayout.hint = string(
                        if (address.city.specificationRequired)
                            R.string.checkout_address_add_note_title_specification else
                            R.string.checkout_address_add_note_title
                    )
                    addressLayout.checkoutCityLayout.hint = string(
                        if (address.city.specificationRequired)
                            R.string.checkout_address_add_city_specification
                        else
                            R.string.checkout_address_add_city
                    )
                } else if (address is CheckoutAddress.FullAddress) {
                    addressLayout.fullAddressAlias.setText(address.address.alias)
                    addressLayout.fullAddressName.setText(address.address.selectedName)
                    addressLayout.fullNote.setString(address.address.specification.orEmpty())
                    addressLayout.fullNote.setSelection(addressLayout.fullNote.getString().length)
                    addressLayout.fullNote.hint = string(
                        if (address.address.specificationRequired)
                            R.string.checkout_address_add_note_title_specification else R.string.checkout_address_add_note_title
                    )
                    // An alias that is null or blank hides its view instead of showing an empty
                    // line.
                    addressLayout.fullAddressAlias.visibleIf(!address.address.alias.isNullOrBlank())
                    addressLayout.fullAddress.debounceClick {
                        startPreciseLocation(
                            PreciseLocation.Checkout(
                                restaurant.id,
                                restaurant.name,
                                address.address.selectedName.orEmpty(),
                                addressLayout.fullNote.getString(),
                                restaurant.merchandiseType
                            )
                        )
                    }
                }
                // These toggles run for every address type, so an address that is neither Custom
                // nor FullAddress hides both panels.
                addressLayout.unsavedAddress.visibleIf(isCustomAddressSelected)
                addressLayout.fullAddressParent.visibleIf(address is CheckoutAddress.FullAddress)
            }
        }
    }
}
