/*
 * Runs a locality-picker screen that lets the user search for a delivery locality, or pick
 * takeaway, for one restaurant or shop. A caller opens it through startPreciseLocation, which
 * packs the PreciseLocation variant as JSON into the intent; preciseLocation reads it back, wires
 * a debounced search to the shared deliverySuggestions state and renders a loading, retry, error
 * or list view. Picking a locality sends cart, order or locality messages, or returns a result for
 * AddAddress, then finishes the activity. Picking a locality that cannot be ordered opens
 * canNotOrderDialog instead.
 */
package ui

import analytics.trackEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.deliverySuggestions
import app.gson
import app.getFlow
import app.send
import app.state
import app.toJson
import common.Navigation
import common.activity
import common.afterMeasure
import common.attachedScope
import common.bind
import common.color
import common.debounceClick
import common.dialog
import common.formattedString
import common.getMessage
import common.goneIf
import common.hideKeyboard
import common.intent
import common.item
import common.layoutInflater
import common.onBackPressed
import common.putCursorAtEnd
import common.setToolbar
import common.shouldShowUnExceptedDialog
import common.showKeyboard
import common.showUnExceptedDialog
import common.startForResult
import common.string
import common.textChanges
import common.toHtml
import common.visibleChild
import common.visibleIf
import core.CartMsg
import core.Msg
import core.OrderMsg
import core.RestaurantMsg
import functional.State
import functional.get
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import model.CheckoutAddress
import model.DeliveryCartType
import model.DeliveryLocality
import model.MerchandiseType
import model.RestaurantLocality
import model.getDeliveryLocality
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.AddressSuggestErrorBinding
import sk.evlenex.bistro.databinding.LocalitySelectItemBinding
import sk.evlenex.bistro.databinding.RestaurantPreciseLocationBinding
import sk.evlenex.bistro.databinding.RestaurantPreciseLocationDialogBinding

/**
 * Delegates to the Context overload using the view's context.
 */
fun View.startPreciseLocation(type: PreciseLocation) = context.startPreciseLocation(type)

/**
 * Each branch wraps the type in PreciseLocationWrapper and stores it as JSON under OPEN_TYPE. Only
 * AddAddress starts for a result, with ADD_ADDRESS_SUGGEST_CITY_CODE; Cart reuses an existing task
 * instance through CLEAR_TOP and SINGLE_TOP.
 */
fun Context.startPreciseLocation(type: PreciseLocation){
    when (type){
        is PreciseLocation.AddAddress -> {
            val intent = Intent(this, PreciseLocationActivity::class.java)
            intent.putExtra(OPEN_TYPE, PreciseLocationWrapper(type).toJson())
            trackEvent("AddAddressSpecifySearch")
            startForResult(intent, ADD_ADDRESS_SUGGEST_CITY_CODE)
        }
        is PreciseLocation.Cart -> {
            val intent = Intent(this, PreciseLocationActivity::class.java)
            intent.putExtra(OPEN_TYPE, PreciseLocationWrapper(type).toJson())
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(intent)
            trackEvent("CartSpecifySearch")
        }
        else -> {
            val intent = Intent(this, PreciseLocationActivity::class.java)
            intent.putExtra(OPEN_TYPE, PreciseLocationWrapper(type).toJson())
            startActivity(intent)
            trackEvent("RestaurantDetailSpecifySearch")
        }
    }
}

fun RestaurantPreciseLocationBinding.preciseLocation() {
    // The OPEN_TYPE extra must be present, as startPreciseLocation always sets it; the non-null
    // assertion throws otherwise.
    val data = gson.fromJson(intent.getStringExtra(OPEN_TYPE)!!, PreciseLocationWrapper::class.java).data
    toolbar.toolbarHome.setTitle(root.string(R.string.locality_correction_title))
    if(data is PreciseLocation.Cart) {
        // For Cart an empty back handler is registered and the toolbar gets no navigation icon.
        root.activity.onBackPressed {  }
        root.activity.setToolbar(
            title = root.string(R.string.locality_correction_title),
            navigation = Navigation.None
        )
    }

    // local pick up
    locationsTakeaway.visibleIf(
        ( (data as? PreciseLocation.Restaurant)?.hasTakeaway == true ) ||
        ( (data as? PreciseLocation.Cart)?.hasTakeaway == true)
    )

    root.attachedScope {
        locationsTakeaway.debounceClick {
            val order = state.value().order
            root.activity.hideKeyboard()
            val restaurantLoc = state.value().restaurantLocality.get(data.id.sefName)
            // The takeaway locality keeps the order's locality, or else the restaurant's stored
            // delivery locality, but becomes null when that locality is already a takeaway one.
            send(CartMsg.SetRestaurantLocality(data.id, RestaurantLocality.Takeaway((order?.locality ?: restaurantLoc?.getDeliveryLocality())?.takeIf { it.isTakeaway != true})))
            // Delivery type is switched to takeaway only when an order exists.
            if(order != null){send(CartMsg.SetDeliveryType(DeliveryCartType.takeaway))}
            root.activity.finish()
        }

        // Shows the "type more letters" hint while the text is shorter than 3 characters,
        // including the initial text emitted by onStart.
        root.bind(
            searchInput.textChanges.onStart { emit(searchInput.string) }
        ) { text ->
            if (text.length < 3) locationContent.visibleChild(R.id.location_more_letters)
            locationMoreLetters.visibleIf(text.length < 3)
        }

        // Any text under 3 characters collapses to "", so edits between short texts yield one
        // value after the 250 ms debounce. A load is requested only for 3 or more characters.
        // transformLatest drops the previous state subscription whenever the filter changes.
        // Example: typing "Bra" and pausing sends LoadDeliverySuggestions(id, "Bra") and then
        // watches the state stored under (id, "Bra").
        val suggestions = searchInput.textChanges
            .onStart { emit(searchInput.string) }
            .map { if (it.length < 3) "" else it }
            .debounce(250L)
            .onEach { if (it.length > 2) send(RestaurantMsg.LoadDeliverySuggestions(data.id, it)) }
            .transformLatest { filter -> emitAll(getFlow(S.deliverySuggestions.get(data.id to filter)).map { filter to it }) }

        root.bind(suggestions) { (filter, state) ->
            if (filter.length < 3) locationContent.visibleChild(R.id.location_more_letters)
            locationMoreLetters.visibleIf(filter.length < 3)
            // The hint is hidden for every failure except the location-not-found code.
            locationHint.goneIf(state is State.Failure && state.value.isErrorCode(ErrorCodes.autocompleteLocationNotFound) == false)
            locationLoading.visibleIf(state is State.Loading)
            // A not-found failure is shown as a single error row in the list rather than the retry
            // view; a blank filter shows an empty list.
            if (state is State.Failure && state.value.isErrorCode(ErrorCodes.autocompleteLocationNotFound)) {
                locationContent.visibleChild(R.id.location_items)
                locationItems.show(
                    if (filter.isBlank()) listOf()
                    else listOf(
                        item(AddressSuggestErrorBinding::inflate) {
                            // The cast relies on isErrorCode having matched a
                            // BistroError.ErrorCode. LinkMovementMethod makes links inside the
                            // message clickable.
                            addressSuggestErrorText.setText((state.value as BistroError.ErrorCode).message)
                            addressSuggestErrorText.movementMethod = LinkMovementMethod.getInstance()
                        }
                    )
                )
            } else if (state is State.Failure) {
                locationContent.visibleChild(R.id.location_retry)
                locationRetry.title.setText("")
                locationRetry.text.setText(state.value.getMessage(root.context))
                // Retry re-sends the load for the same filter; the new state arrives through the
                // same subscription.
                locationRetry.button.debounceClick { send(RestaurantMsg.LoadDeliverySuggestions(data.id, filter)) }
                if(state.value.shouldShowUnExceptedDialog()) state.value.showUnExceptedDialog(root.context)
            } else if (state is State.Content) {
                locationContent.visibleChild(R.id.location_items)
                // When adding an address, entries that are already the user's own addresses are
                // left out.
                locationItems.show(state.value
                                       .filter{ if(data is PreciseLocation.AddAddress) !it.isMyAddress() else true}
                                       .map { locality ->
                    item(LocalitySelectItemBinding::inflate) {
                        // Only orderable localities with no inactive text get the normal text
                        // color; all others are dimmed.
                        preciseLocalityItemText.setTextColor(
                            color(
                                if (locality.orderable)
                                    if(locality.inactive.isNullOrEmpty()) R.color.on_surface else R.color.on_background_lighter
                                else R.color.on_background_lighter
                            )
                        )
                        preciseLocalityItemText.setText(locality.name)
                        preciseActionImage.setImageResource(locality.locality.image())
                        this@preciseLocation.root.setElevation(if (locality.isMyAddress()) 4f else 0f)
                        root.debounceClick {
                            // Checkout changes the global locality and reloads the cart through
                            // updateOrderAddress's default.
                            if (data is PreciseLocation.Checkout) {
                                if (locality.orderable && locality.inactive.isNullOrBlank()) {
                                    send(Msg.ChangeLocality(locality))
                                    send(CartMsg.SetRestaurantLocality(data.id , RestaurantLocality.Locality(locality)))
                                    updateOrderAddress(locality)
                                    activity.finish()
                                    activity.hideKeyboard()
                                } else {
                                    canNotOrderDialog(data, locality)

                                }
                            } else if (data is PreciseLocation.Restaurant || data is PreciseLocation.Cart) {
                                if (locality.orderable && (locality.inactive.isNullOrBlank())) {
                                    send(CartMsg.SetPreciseLocality(data.id, locality))
                                    send(CartMsg.SetRestaurantLocality(data.id, RestaurantLocality.Locality(locality)))

                                    updateOrderAddress(locality, false)

                                    // For Cart the delivery type is sent again only for delivery
                                    // or upstairsDelivery; other types are left unchanged.
                                    if(data is PreciseLocation.Cart && data.deliveryType == DeliveryCartType.delivery) send(CartMsg.SetDeliveryType(DeliveryCartType.delivery))
                                    else if(data is PreciseLocation.Cart && data.deliveryType == DeliveryCartType.upstairsDelivery) send(CartMsg.SetDeliveryType(DeliveryCartType.upstairsDelivery))
                                    activity.finish()
                                    activity.hideKeyboard()
                                }
                                else canNotOrderDialog(data, locality)
                            } else if (data is PreciseLocation.AddAddress) {
                                // An orderable pick is returned to the caller as JSON under
                                // ADDRESS_SUGGEST.
                                if (locality.orderable && locality.inactive.isNullOrBlank()) {
                                    activity.setResult(
                                        Activity.RESULT_OK,
                                        Intent().putExtra(ADDRESS_SUGGEST, gson.toJson(locality)))
                                    activity.finish()
                                } else {
                                    // An unorderable pick is not rejected; its name plus a comma
                                    // becomes the query so the user can refine it.
                                    searchInput.string = locality.selectedName + ","
                                    searchInput.putCursorAtEnd()
                                }
                            }
                        }
                    }
                })
            }
        }
    }
    // Returning false lets the list still scroll; the listener only hides the keyboard on touch.
    locationItems.setOnTouchListener { _, _ ->
        root.activity.hideKeyboard()
        false
    }
    root.afterMeasure { _, _ ->
        searchInput.showKeyboard(true)
    }

    // Checkout and AddAddress prefill only an empty field. Restaurant and Cart always overwrite it
    // through validateLocation.
    when(data){
        is PreciseLocation.Checkout -> {
            if(searchInput.string.isEmpty()) {
                searchInput.string = data.location
                searchInput.putCursorAtEnd()
            }
        }
        is PreciseLocation.Restaurant -> validateLocation(this, data)
        is PreciseLocation.Cart -> validateLocation(this, data)
        is PreciseLocation.AddAddress -> {
            if(searchInput.string.isEmpty()) {
                searchInput.string = data.location
                searchInput.putCursorAtEnd()
            }
        }
    }
    hint.setText(root.string(R.string.locality_correction_hint).toHtml())
    // Clearing also empties the list at once instead of waiting for the debounced flow.
    clearSearch.setOnClickListener {
        root.context.trackEvent("RestaurantDetailSpecifySearchClear", data.restaurant)
        searchInput.string = ""
        locationItems.show(listOf())
    }
}

/**
 * Only Restaurant and Cart set the text, but the cursor is moved to the end for every type.
 */
private fun validateLocation(binding: RestaurantPreciseLocationBinding, type: PreciseLocation){
    when(type){
        is PreciseLocation.Restaurant -> {
            binding.searchInput.string = type.location
        }
        is PreciseLocation.Cart -> {
            binding.searchInput.string = type.location
        }
        else -> Unit
    }
    binding.searchInput.putCursorAtEnd()
}

/**
 * Does nothing when there is no current order. Otherwise it replaces both the order's address and
 * locality. A locality that requires specification becomes a Custom address, and any other becomes
 * a FullAddress.
 */
fun updateOrderAddress(suggestion: DeliveryLocality, reloadCart: Boolean = true){
    val order = state.value().order
    if(order != null) {
        val updatedOrder = order.copy(
            address = when (suggestion.specificationRequired) {
                false -> CheckoutAddress.FullAddress(suggestion)
                true -> CheckoutAddress.Custom(suggestion)
            },
            locality = suggestion
        )
        // The cart reload is sent after the order update and only when reloadCart is true.
        send(OrderMsg.UpdateOrder(updatedOrder))
        if(reloadCart) send(CartMsg.LoadCart)
    }
}

/**
 * Builds a non-cancelable dialog whose title and first text use restaurant wording when
 * merchandiseType is Restaurant and shop wording otherwise. The second text names the chosen
 * locality.
 */
internal fun RestaurantPreciseLocationBinding.canNotOrderDialog(type: PreciseLocation, suggestion: DeliveryLocality) {
    val title = root.string(if(type.merchandiseType == MerchandiseType.Restaurant) R.string.restaurant_invalid_locality else R.string.shop_invalid_locality)
    val binding = RestaurantPreciseLocationDialogBinding.inflate(layoutInflater)
    binding.text1.setText(binding.formattedString(if(type.merchandiseType == MerchandiseType.Restaurant) R.string.restaurant_invalid_locality_text1 else R.string.shop_invalid_locality_text1, type.restaurant).toHtml())
    binding.text2.setText(binding.formattedString(R.string.restaurant_invalid_locality_text2, suggestion.name).toHtml())
    // The positive action still stores the locality, clears selected food and goes to home with a
    // cleared back stack. The negative action only closes the dialog and leaves the picker open.
    root.context.dialog(
        title = title,
        contentView = binding.root,
        positiveText = root.string(R.string.show_restaurants),
        negativeText = root.string(R.string.locality_correction_cancel),
        cancelable = false,
        onPositive = {
            send(CartMsg.ClearSelectedFood)
            send(CartMsg.SetPreciseLocality(type.id, suggestion))
            send(CartMsg.SetRestaurantLocality(type.id, RestaurantLocality.Locality(suggestion)))
            activity.finish()
            activity.hideKeyboard()
            root.context.startHomeActivityClear()
        },
        onNegative = {},
    ).show()
}

/**
 * Request code paired with the AddAddress launch; callers match it in their result handling.
 */
const val ADD_ADDRESS_SUGGEST_CITY_CODE = 100
/**
 * Result extra key holding the chosen DeliveryLocality as JSON.
 */
const val ADDRESS_SUGGEST = "ADDRESS_SUGGEST"
/**
 * Intent extra key for the wrapped PreciseLocation JSON, written by startPreciseLocation and read
 * by preciseLocation.
 */
private const val OPEN_TYPE = "OPEN_TYPE"
