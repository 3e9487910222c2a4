/*
 * Routes cart messages either to plain state edits or to remote "cart_*" and
 * "restaurant_getRestaurant" calls, and folds the parsed cart back into the order held by
 * StateHolder. Most cart-changing messages share one path: skip if cartUpdating is Running, mark
 * it Running, pick a locality, call, parse with the order's restaurant categories and type, then
 * store the cart or record an error. The shared order, cartUpdating, pendingFood and validation
 * fields act as the coordination state. Since every call suspends, state is read again after each
 * call instead of relying on earlier snapshots.
 */
package core

import android.content.Context
import api.Api
import api.BistroError
import api.ErrorCodes
import api.params
import api.parseCart
import api.parseCartOnlyAgeConfirmed
import app.S
import app.activeSession
import app.ageConfirmed
import app.cartUpdating
import app.cartUpdatingForReferral
import app.gson
import app.pendingFood
import app.send
import app.validateLocationForCart
import core.model.BranchMsg
import functional.Result
import functional.Result.Failure
import functional.Result.Success
import functional.State
import functional.Update
import functional.getValueOrNull
import functional.toState
import gr.StateHolder
import model.Addition
import model.AgeConfirmRequest
import model.AgeConfirmed
import model.AgeConfirmedState
import model.AgreementID
import model.Cart
import model.CartError
import model.CheckoutAddress
import model.CheckoutPayment
import model.CheckoutPaymentType
import model.CheckoutUser
import model.DeliveryLocality
import model.DeliveryLocalityKey
import model.DeliveryTypeOrder
import model.Order
import model.OrderRestaurant
import model.OrderState
import model.PendingFood
import model.RestaurantLocality
import model.SelectedAddition
import model.Session
import model.Token
import model.additions
import model.cartHashString
import model.getDeliveryLocality
import model.reorderState
import model.orderRestaurant
import model.toCheckoutPayment
import model.toCheckoutUser
import ui.order.ConfirmAgeScreen
import zoom.at
import zoom.modify
import kotlin.random.Random

/**
 * Dispatches on the message type. Most server-side edits go through the private updateCart, which
 * is passed a lambda that builds the method name and parameter list from the cart hash and
 * locality key.
 */
suspend fun StateHolder.updateCart(msg: CartMsg, call: Api, context: Context) {
    val holder = this
    when (msg) {
        is CartMsg.InsertToCart -> insertToCart(holder, msg, call, context)
        is CartMsg.SetDeliveryType -> setDeliveryType(holder, msg, call)
        is CartMsg.LoadCart -> updateCart(holder, call) { hash, locality ->
            "cart_get" to params(hash, locality?.toParam())
        }
        is CartMsg.SetFoodNote -> updateCart(holder, call) { hash, _ ->
            "cart_setNote" to params(hash, msg.cartItem.cartId, msg.note, msg.locality.toParam())
        }
        is CartMsg.SelectGift -> updateCart(holder, call) { hash, _ ->
            "cart_setSelectedGift" to params(hash, msg.giftId, msg.discountId, msg.locality.locality.toParam())
        }
        is CartMsg.InsertCreditsToCart -> updateCart(holder, call) { hash, locality ->
            "cart_setUseCredits" to params(hash, true, locality?.toParam())
        }
        is CartMsg.RemoveCreditsFromCart -> updateCart(holder, call) { hash, locality ->
            "cart_setUseCredits" to params(hash, false, locality?.toParam())
        }
        is CartMsg.InsertDiscountToCart -> updateCart(holder, call) { hash, locality ->
            "cart_insertDiscount" to params(hash, msg.code, locality?.toParam())
        }
        is CartMsg.RemoveDiscountFromCart -> updateCart(holder, call) { hash, locality ->
            "cart_removeDiscount" to params(hash, msg.discountId, locality?.toParam())
        }
        is CartMsg.AddAdditionsToCart -> updateCart(holder, call) { hash, locality ->
            "cart_updateCartItem" to params(hash, msg.cartItem.cartId, additionsToMap(msg.additions), additionsQuantityToMap(msg.additions), locality?.toParam())
        }
        is CartMsg.ToggleSurcharge -> updateCart(holder, call) { hash, locality ->
            "cart_toggleSurcharge" to params(hash, locality?.toParam())
        }
        is CartMsg.IncreaseItemInCart -> updateCart(holder, call) { hash, locality ->
            "cart_updateQuantity" to params(hash, msg.foodItemId, 1, locality?.toParam())
        }
        is CartMsg.ConfirmAge18Plus -> {
            // The age answer goes to the server through the shared update path first; the two
            // local updates below run after it finishes, whatever the call returned.
            updateCart(holder, call) { hash, locality ->
                "cart_confirmAge" to params(hash, msg.confirmed, locality?.toParam())
            }
            // A refusal also triggers the markAgeNotConfirmed update, on top of the server round
            // trip.
            if (!msg.confirmed) holder.emitState(markAgeNotConfirmed)
            // Only the Checkout screen gets an immediate age record, stored under its screen key
            // as Confirmed content carrying the Confirm or Deny request. It is built from the
            // message alone, not from the server reply.
            if (msg.confirmAgeScreen == ConfirmAgeScreen.Checkout) {
                holder.emitState { s ->
                    val state = if (msg.confirmed) AgeConfirmRequest.Confirm else AgeConfirmRequest.Deny
                    val age = AgeConfirmed(AgeConfirmedState.Confirmed, true, state)
                    s.copy(ageConfirmed = s.ageConfirmed + (msg.confirmAgeScreen to State.Content(age)))
                }
            }
        }
        is CartMsg.ConfirmAgeLocally -> holder.emitState(confirmAgeLocally)
        is CartMsg.DecreaseItemInCart -> {
            // Total units across all cart lines, not the number of lines. With no order or cart it
            // defaults to 1, which selects the delete branch. Example: lines with quantities 1 and
            // 2 give 3, so the quantity is decreased by 1 instead of deleting.
            val quantity = holder.state().order?.cart?.items?.sumOf { it.food.quantity } ?: 1

            // Read before branching. A decrease that arrives while another cart call is running is
            // dropped on the delete path; on the other path updateCart drops it.
            val loading = holder.state().cartUpdating == Update.Running

            // Removing the last remaining item deletes the whole cart
            if (quantity == 1) {
                if (!loading) {
                    holder.emitState(markCartDeleting)
                    // cart_delete needs only the cart hash. The outcome is written into
                    // cartUpdating on failure, or applied through onCartDeleted on success.
                    val result = call.invoke(
                        "cart_delete",
                        params(holder.state().order?.let { order -> order.cartHashString }!!),
                        cartDeleteParser
                    )
                    when (result) {
                        is Failure -> holder.emitState { s -> s.copy(cartUpdating = Update.Error(result.value)) }
                        is Success -> holder.emitState(onCartDeleted)
                    }
                    // Runs after both outcomes, so the afterCartDelete step always follows a
                    // delete attempt.
                    holder.emitState(afterCartDelete)
                }
            } else updateCart(holder, call) { hash, locality ->
                "cart_updateQuantity" to params(hash, msg.foodItemId, -1, locality?.toParam())
            }
        }
        is CartMsg.ResetInsertDiscountToCartFromReferral -> holder.emitState(resetReferralDiscountError)
        is CartMsg.InsertDiscountToCartFromReferral -> {
            // Nothing to apply a referral code to without an order.
            val order = holder.state().order ?: return
            // Any non-null value blocks a new attempt, including a finished Content or Failure
            // result. Only setting the field back to null lets a later referral code through.
            val idle = holder.state().cartUpdatingForReferral == null
            if (!idle) return
            // Marked Loading before the call, so repeated messages during the request are ignored
            // by the check above.
            holder.emitState(S.cartUpdatingForReferral, State.Loading)
            // Locality precedence used throughout the file: the order's own locality unless it is
            // takeaway, then the delivery locality stored for the order's restaurant, then the
            // search locality.
            val deliveryLocality = order.locality.takeUnless { it.isTakeaway == true }
                ?: holder.state().restaurantLocality[order.restaurant.id.sefName]?.getDeliveryLocality()
                ?: holder.state().searchLocality
            val result = call.invoke(
                "cart_insertDiscount",
                params(order.cartHashString, msg.code, deliveryLocality.locality.toParam())
            ) { parseCart(it, order.restaurant.categories, order.restaurant.type) }
            // Referral results are kept in their own field instead of cartUpdating, so this path
            // neither checks nor sets the general cart-updating flag.
            when (result) {
                is Failure -> holder.emitState(S.cartUpdatingForReferral, State.Failure(result.value))
                is Success -> {
                    val cart = result.value
                    // The order is checked again because it may have been removed while the call
                    // was suspended; if it was, the result is discarded.
                    if (holder.state().order != null) {
                        holder.emitState { s ->
                            s.copy(
                                order = s.order
                                    ?.takeIf { cart.items.isNotEmpty() || cart.errors.isNotEmpty() }
                                    ?.let { current ->
                                        current.copy(deliveryType = decideDeliveryType(cart, current), cart = cart)
                                    }
                            )
                        }
                        holder.emitState(S.cartUpdatingForReferral, State.Content(cart))
                        // An empty cart whose only errors are minimum price or rejected discounts
                        // also triggers the clear step, so those errors alone do not keep the
                        // empty cart visible.
                        if (cart.items.isEmpty() && cart.errors.filterUnnecessaryErrors().isEmpty()) {
                            holder.emitState(clearEmptyCartErrorReferral)
                        }
                    }
                }
            }
        }
        is CartMsg.ReorderCart -> reorderCart(holder, msg, call)
        is CartMsg.SetRestaurantLocality -> holder.emitState { s ->
            s.copy(
                restaurantLocality = s.restaurantLocality + (msg.restaurant.sefName to msg.locality),
                pendingFood = s.pendingFood?.copy(restaurantLocality = msg.locality)
            )
        }
        is CartMsg.CleanRestaurantLocality -> holder.emitState(cleanRestaurantLocality)
        is CartMsg.ResetOldRestaurantLocality -> holder.emitState(resetOldRestaurantLocality)
        is CartMsg.SelectFood -> holder.emitState(
            S.pendingFood,
            PendingFood(
                restaurant = msg.restaurant,
                item = msg.item,
                restaurantLocality = msg.locality,
                otherRestaurant = holder.state().order?.restaurant,
                additions = SelectedAddition.NeedToSelect,
                amount = msg.amount,
                ageConfirmedHash = if (msg.item?.ageRestricted == true) {
                    // Each age-restricted selection gets a fresh random value; other items carry
                    // null.
                    Random.nextLong()
                } else null
            )
        )
        is CartMsg.SelectAdditions -> holder.emitState(S.pendingFood.modify {
            // An empty selection is stored as Nothing rather than as an empty Additions, so
            // "nothing chosen" stays distinct from NeedToSelect.
            it.copy(
                additions = if (msg.additions.isEmpty()) SelectedAddition.Nothing
                else SelectedAddition.Additions(msg.additions)
            )
        })
        is CartMsg.DropPreviousOrder -> holder.emitState(dropPreviousOrder)
        is CartMsg.ClearSelectedFood -> holder.emitState(clearSelectedFood)
        is CartMsg.SetPreciseLocality -> {
            // The search locality is stored before the reload messages are sent, so the restaurant
            // and list loads see the new locality.
            holder.emitState { s -> s.copy(searchLocality = msg.locality) }
            send(RestaurantMsg.LoadRestaurant(msg.restaurant, RestaurantLocality.Locality(msg.locality)))
            send(Msg.LoadRestaurants)
        }
        is CartMsg.ValidateCartAndOpenCheckout -> {
            // Any non-null value, including a finished result, blocks a new validation until the
            // field is reset.
            val shouldRun = holder.state().validateCartForCheckout == null
            if (!shouldRun) return
            // Without an order there is no cart hash, and the message is ignored.
            val cartHash = holder.state().order?.let { order ->
                order.cartHashString
            } ?: return
            val locality = holder.state().order!!.locality.takeUnless { it.isTakeaway == true }
                ?: holder.state().restaurantLocality[holder.state().order!!.restaurant.id.sefName]?.getDeliveryLocality()
                ?: holder.state().searchLocality
            holder.emitState(markValidateCartLoading)
            // A plain cart_get. The parsed cart is not merged into the order; it only fills
            // validateCartForCheckout.
            val result = call.invoke(
                "cart_get",
                params(holder.state().order?.let { order ->
                    order.cartHashString
                }, locality.locality.toParam())
            ) { parseCart(it, holder.state().order!!.restaurant.categories, holder.state().order!!.restaurant.type) }
            // toState turns the call result into a success or failure state for the checkout
            // screen to read.
            holder.emitState { s -> s.copy(validateCartForCheckout = result.toState()) }
        }
        is CartMsg.ValidateCartAndOpenCheckoutReset -> holder.emitState(resetValidateCartForCheckout)
        is CartMsg.ValidateLocationForRestaurant -> {
            holder.emitState(markLocationValidating)
            // Only the success of the call matters; the parsed restaurant is discarded and
            // replaced by the locality key that was searched.
            val result = call.invoke(
                "restaurant_getRestaurant",
                params(msg.restaurant.sefName.value, holder.state().searchLocality.locality.toParam()),
                restaurantOnlyParser
            )
            val validated: Result<BistroError, DeliveryLocalityKey> = when (result) {
                is Failure -> result
                is Success -> Success(holder.state().searchLocality.locality)
            }
            holder.emitState { s -> s.copy(validateLocationForRestaurant = validated.toState()) }
        }
        is CartMsg.ValidateLocationForRestaurantReset -> holder.emitState(resetLocationValidation)
        is CartMsg.ValidateLocationForCart -> {
            // The stored value is a pair of a state and the delivery type it was requested for;
            // only the state is checked here.
            val status = S.validateLocationForCart.get(holder.state())?.first
            // A running validation is not restarted, but the afterValidateLocationForCart step
            // below still runs.
            if (status !is State.Loading) {
                // The delivery type is stored next to every state (Loading, Failure, Content), so
                // whoever reads the result knows which delivery choice was checked.
                holder.emitState { s -> s.copy(validateLocationForCart = State.Loading to msg.deliveryType) }
                val result = call.invoke(
                    "restaurant_getRestaurant",
                    params(msg.restaurant.sefName.value, holder.state().searchLocality.locality.toParam()),
                    restaurantLocationParser
                )
                val validated: Result<BistroError, DeliveryLocalityKey> = when (result) {
                    is Failure -> result
                    is Success -> Success(holder.state().searchLocality.locality)
                }
                when (validated) {
                    is Failure -> holder.emitState { s ->
                        s.copy(validateLocationForCart = State.Failure(validated.value) to msg.deliveryType)
                    }
                    is Success -> holder.emitState { s ->
                        s.copy(validateLocationForCart = State.Content(validated.value) to msg.deliveryType)
                    }
                }
            }
            // Runs after every message of this kind, whether the validation ran or was skipped.
            holder.emitState(afterValidateLocationForCart)
        }
        is CartMsg.ResetCartError -> holder.emitState(resetCartError)
        is CartMsg.CheckAge18PlusStatus -> {
            // The age check is only meaningful for an existing cart; without an order the message
            // is ignored.
            val orderVal = holder.state().order ?: return
            val locality = orderVal.locality.takeUnless { it.isTakeaway == true }
                ?: holder.state().restaurantLocality[orderVal.restaurant.id.sefName]?.getDeliveryLocality()
                ?: holder.state().searchLocality
            // Age status is tracked per screen, so a check for one screen does not disturb another
            // screen's stored status.
            holder.emitState(S.ageConfirmed.at(msg.confirmAgeScreen), State.Loading)
            val result = call.invoke(
                "cart_get",
                params(
                    orderVal.cartHashString,
                    locality.locality.toParam()
                )
            ) { parseCartOnlyAgeConfirmed(it, orderVal.restaurant.categories, orderVal.restaurant.type) }
            when (result) {
                is Failure -> {
                    // A failure goes both to cartUpdating and to the per-screen age status.
                    emitAndResetError(holder, result.value)
                    holder.emitState { s ->
                        s.copy(ageConfirmed = s.ageConfirmed + (msg.confirmAgeScreen to State.Failure(result.value)))
                    }
                }
                is Success -> {
                    val age = result.value
                    holder.emitState { s ->
                        s.copy(
                            cartUpdating = if (age.errors.isNotEmpty()) Update.Error(BistroError.CartErrors(age.errors))
                            else Update.NotRunning,
                            ageConfirmed = s.ageConfirmed + (msg.confirmAgeScreen to State.Content(age))
                        )
                    }
                    // Errors are written into a copy of the order read before the call, so this
                    // replaces the current order with that copy carrying the new errors.
                    if (age.errors.isNotEmpty()) {
                        holder.emitState { s ->
                            s.copy(order = orderVal.copy(cart = orderVal.cart.copy(errors = age.errors)))
                        }
                    }
                    holder.emitState(S.cartUpdating, Update.NotRunning)
                }
            }
        }
        is CartMsg.ResetCheckAge18PlusStatus -> holder.emitState(resetCheckAge)
    }
}

/**
 * Adds food to the current cart, or to a new one when there is no hash yet, and builds a fresh
 * order when the returned cart cannot be attached to the existing one.
 */
private suspend fun insertToCart(holder: StateHolder, msg: CartMsg.InsertToCart, call: Api, context: Context) {
    val loading = holder.state().cartUpdating == Update.Running

    // Inserts are ignored while another cart call is running.
    if (loading) return
    // A finished order's cart is already ordered, so food added after it starts the next order.
    if (holder.state().order?.state is OrderState.ObjednavkaHotova) holder.emitState { it.copy(order = null) }

    // The add-to-cart tracking event is sent before the call, so inserts that later fail are
    // tracked too.
    send(BranchMsg.TrackAddToCart(msg.restaurant, msg.categorySef, msg.cuisineSef))
    holder.emitState(S.cartUpdating, Update.Running)

    val cartVal = holder.state().order?.cart

    // Null when there is no order; the null hash is then sent as-is to cart_insert.
    val hash = cartVal?.hash?.value

    // Same precedence as elsewhere, except the final fallback is the search locality of the
    // message's restaurant context, resolved to a key right away.
    val locality = holder.state().order?.locality?.takeUnless { it.isTakeaway == true }?.locality
        ?: holder.state().restaurantLocality[msg.restaurant.id.sefName]?.getDeliveryLocality()?.locality
        ?: holder.state().searchLocality.locality

    // The argument order matches the remote method's positional parameters. Additions are sent
    // twice: grouped by category, and as id-to-quantity.
    val result = call.invoke(
        "cart_insert",
        params(
            hash,
            msg.restaurant.id.id,
            msg.foodId.value,
            msg.amount,
            additionsToMap(msg.additions.additions),
            additionsQuantityToMap(msg.additions.additions),
            msg.fromUpsell,
            msg.isTakeaway,
            locality.toParam(),
            msg.ageRestricted
        )
    ) { parseCart(it, msg.restaurant.categories, msg.restaurant.type) }

    when (result) {
        is Failure -> emitAndResetError(holder, result.value)
        is Success -> {
            val cart = result.value
            // cartUpdating is set to a CartErrors error when the reply carries errors. pendingFood
            // is cleared because the selection has now been sent.
            holder.emitState { s ->
                val cartUpdating = if (cart.errors.isEmpty()) Update.NotRunning
                else Update.Error(BistroError.CartErrors(cart.errors))
                s.copy(
                    order = s.order?.takeIf { cart.items.isNotEmpty() || cart.errors.isNotEmpty() }
                        ?.copy(cart = cart)
                        ?: newOrder(s.session?.getValueOrNull(), holder.state().order?.locality.takeIf { it != null }
                            ?: holder.state().restaurantLocality[msg.restaurant.id.sefName]?.getDeliveryLocality()
                            ?: msg.restaurant.takeawayAddress!!, cart, msg.restaurant),
                    cartUpdating = cartUpdating,
                    pendingFood = null
                )
            }
            holder.emitState(S.cartUpdating, Update.NotRunning)
            // Same empty-cart clearing rule as the other update paths, with its own step.
            if (cart.items.isEmpty() && cart.errors.filterUnnecessaryErrors().isEmpty()) {
                holder.emitState(clearEmptyCartErrorInsert)
            }
        }
    }
}

// Drops the errors about minimum price and rejected discounts
fun List<CartError>.filterUnnecessaryErrors(): List<CartError> {
    // Keeps every error whose code is neither the minimum-price code nor the rejected-discounts
    // code. An empty list stays empty.
    return filter { it.code !in listOf(ErrorCodes.checkoutMinPriceError.code, ErrorCodes.checkoutDiscountsRejected.code) }
}

/**
 * Switches between delivery and takeaway on the server and then rebuilds the order's delivery type
 * and address from the cart the server returns.
 */
private suspend fun setDeliveryType(holder: StateHolder, msg: CartMsg.SetDeliveryType, call: Api) {
    val orderVal = holder.state().order ?: return

    val loading = holder.state().cartUpdating == Update.Running

    if (loading) return

    // Marked Running before the call, so concurrent cart edits are rejected until this one
    // settles.
    holder.emitState(S.cartUpdating, Update.Running)
    val locality = orderVal.locality.takeUnless { it.isTakeaway == true }?.locality
        ?: holder.state().restaurantLocality[orderVal.restaurant.id.sefName]?.getDeliveryLocality()?.locality
        ?: holder.state().searchLocality.locality

    val result = call.invoke(
        "cart_setDeliveryType",
        params(
            orderVal.cartHashString,
            msg.type.id,
            locality.toParam()
        )
    ) { parseCart(it, orderVal.restaurant.categories, orderVal.restaurant.type) }
    when (result) {
        is Failure -> emitAndResetError(holder, result.value)
        is Success -> {
            val cart = result.value
            // The order is checked again after the call; if it has gone, the state is not touched
            // and cartUpdating stays Running.
            holder.state().order?.let { stateOrder ->
                holder.emitState { s ->
                    val cartUpdating = if (cart.errors.isNotEmpty()) Update.Error(BistroError.CartErrors(cart.errors))
                    else Update.NotRunning
                    s.copy(
                        order = s.order
                            .takeIf { cart.items.isNotEmpty() || cart.errors.isNotEmpty() }
                            .let { order ->
                                order?.copy(
                                    deliveryType = when {
                                        // The delivery type follows the server's cart, not the
                                        // requested type, and always resets to the Immediately
                                        // variant. Example: a takeaway cart gives
                                        // TakeAwayImmediately even if TakeAwayLater was chosen
                                        // before.
                                        cart.isTakeaway -> DeliveryTypeOrder.TakeAwayImmediately
                                        else -> DeliveryTypeOrder.DeliveryImmediately
                                    },
                                    address = checkoutAddress(cart, stateOrder.locality),
                                    cart = cart
                                )
                            },
                        cartUpdating = cartUpdating,
                        pendingFood = null
                    )
                }
                holder.emitState(S.cartUpdating, Update.NotRunning)
                if (cart.items.isEmpty() && cart.errors.filterUnnecessaryErrors().isEmpty()) {
                    holder.emitState(clearEmptyCartErrorDelivery)
                }
            }
        }
    }
}

/**
 * Shared path for most cart edits. It needs an order (otherwise it returns) and does nothing while
 * another cart call is running. query turns the hash and chosen locality key into a remote method
 * name and its arguments.
 */
private suspend fun updateCart(holder: StateHolder, call: Api, query: suspend (String?, DeliveryLocalityKey?) -> Pair<String, List<Any?>>) {
    val orderVal = holder.state().order ?: return

    val loading = holder.state().cartUpdating == Update.Running

    if (loading) return

    holder.emitState(S.cartUpdating, Update.Running)
    val hash = orderVal.let { order ->
        order.cartHashString
    }
    val locality = orderVal.locality.takeUnless { it.isTakeaway == true }
        ?: holder.state().restaurantLocality[orderVal.restaurant.id.sefName]?.getDeliveryLocality()
        ?: holder.state().searchLocality
    // The locality handed to query is the resolved key, which the callers turn into a request
    // parameter.
    val (queryString, params) = query(hash, locality.locality)
    val result = call.invoke(queryString, params
    ) { parseCart(it, orderVal.restaurant.categories, orderVal.restaurant.type) }
    when (result) {
        is Failure -> emitAndResetError(holder, result.value)
        is Success -> {
            val cart = result.value
            // If the order vanished during the call, nothing is stored and cartUpdating keeps its
            // Running value.
            holder.state().order?.let {
                holder.emitState { s ->
                    val cartUpdating = if (cart.errors.isNotEmpty()) Update.Error(BistroError.CartErrors(cart.errors))
                    else Update.NotRunning
                    s.copy(
                        order = s.order
                            ?.takeIf { cart.items.isNotEmpty() || cart.errors.isNotEmpty() }
                            ?.let { order ->
                                order.copy(deliveryType = decideDeliveryType(cart, order),
                                    cart = cart)
                            },
                        cartUpdating = cartUpdating
                    )
                }
                holder.emitState(S.cartUpdating, Update.NotRunning)
                if (cart.items.isEmpty() && cart.errors.filterUnnecessaryErrors().isEmpty()) {
                    holder.emitState(clearEmptyCartErrorInUpdate)
                }
            }
        }
    }
}

/**
 * Rebuilds a previous order in three dependent calls: the reorder itself (cart hash and locality),
 * the restaurant for that locality, then the cart parsed with that restaurant's categories.
 */
private suspend fun reorderCart(
    holder: StateHolder,
    msg: CartMsg.ReorderCart,
    call: Api,
) {
    // Reorder progress lives in the active session rather than beside the cart fields.
    val reorderState = activeSession.reorderState
    // A reorder already in progress makes this message a no-op.
    val loading = reorderState.get(holder.state()) == State.Loading
    if (loading) return

    holder.emitState(reorderState, State.Loading)

    val reorderData = when (val result = call.invoke("checkout_reorder", params(msg.orderID), reorderParser)) {
        is Failure -> {
            // Each failure stores the error, then runs clearReorderError, then stops.
            holder.emitState(reorderState, State.Failure(result.value))
            holder.emitState(clearReorderError)
            return
        }
        is Success -> result.value
    }

    val restaurant = when (val result = call.invoke("restaurant_getRestaurant", params(msg.id.value, reorderData.locality.locality.toParam()), restaurantParser)) {
        is Failure -> {
            holder.emitState(reorderState, State.Failure(result.value))
            holder.emitState(clearReorderError)
            return
        }
        is Success -> result.value
    }

    when (val result = call.invoke("cart_get", params(reorderData.cartHash.value, reorderData.locality.locality.toParam())) { json -> parseCart(json, restaurant.categories, restaurant.type) }) {
        is Failure -> {
            holder.emitState(reorderState, State.Failure(result.value))
            holder.emitState(clearReorderError)
        }
        is Success -> {
            val locality = reorderData.locality
            val newCart = result.value
            val restaurantForOrder = orderRestaurant(restaurant)
            // The current order is replaced outright by a new one, without checking for or merging
            // an existing cart.
            holder.emitState { s ->
                val session = s.session?.getValueOrNull()
                val cartUpdating = if (newCart.errors.isEmpty()) Update.NotRunning
                else Update.Error(BistroError.CartErrors(newCart.errors))
                s.copy(
                    order = newOrder(session, locality, newCart, restaurantForOrder),
                    cartUpdating = cartUpdating,
                    session = session?.copy(
                        reorderState = State.Content(restaurantForOrder.id to locality)
                    )?.let { State.Content(it) }
                )
            }
            holder.emitState(clearReorderLoaded)
        }
    }
}

/**
 * Only stores the error in cartUpdating; nothing is reset or cleared here.
 */
private fun emitAndResetError(holder: StateHolder, err: BistroError) {
    holder.emitState(S.cartUpdating, Update.Error(err))
}

// Switches to the other immediate delivery type when the cart no longer offers the current one
private fun decideDeliveryType(cart: Cart, order: Order): DeliveryTypeOrder =
    when {
        // Example: the cart reports no takeaway and the order is TakeAwayLater, so it becomes
        // DeliveryImmediately. When both kinds are missing, the takeaway case is checked first and
        // wins.
        !cart.hasTakeaway && (order.deliveryType is DeliveryTypeOrder.TakeAwayLater ||
                order.deliveryType is DeliveryTypeOrder.TakeAwayImmediately) ->
            DeliveryTypeOrder.DeliveryImmediately

        !cart.hasDelivery && (order.deliveryType is DeliveryTypeOrder.DeliveryLater ||
                order.deliveryType is DeliveryTypeOrder.DeliveryImmediately) ->
            DeliveryTypeOrder.TakeAwayImmediately

        else -> order.deliveryType
    }

// JSON map of addition category id to the ids of the selected additions in it
private fun additionsToMap(additions: Map<Addition, Int>): String =
    additions.keys.groupBy { a -> a.categoryId }
        .let { g -> g.keys.zip(g.values.map { v -> v.map { a -> a.id } }) }
        .toMap()
        .let(gson::toJson)

// JSON map of addition id to its quantity
private fun additionsQuantityToMap(additions: Map<Addition, Int>): String =
    additions.map { a -> a.key.id to a.value }
        .toMap()
        .let(gson::toJson)

// Takeaway carts have no address; delivery gets the full address unless the locality needs a
// specification written in.
private fun checkoutAddress(cart: Cart, locality: DeliveryLocality) =
    if (cart.isTakeaway) CheckoutAddress.TakeAway
    else if (!locality.specificationRequired) CheckoutAddress.FullAddress(locality)
    else CheckoutAddress.Custom(locality)

/**
 * Builds a fresh order from the session, locality, cart and restaurant. A logged-in user and saved
 * cards come from the session; otherwise an unlogged user and a default payment are used. The
 * arguments are positional, so their order must follow the Order constructor.
 */
private fun newOrder(
    session: Session?,
    locality: DeliveryLocality,
    cart: Cart,
    restaurant: OrderRestaurant,
) = Order(
    session?.user?.toCheckoutUser(session.token) ?: CheckoutUser(session?.token ?: Token.Unlogged),
    session?.user?.paymentCards?.toCheckoutPayment(restaurant) ?: CheckoutPayment(
        selectedType = when {
            // Example: a restaurant with defaultPaymentCard true but without online payment falls
            // back to Cash. Card(false) is chosen only when both flags are true and the session
            // supplied no payment cards.
            restaurant.defaultPaymentCard && restaurant.hasOnlinePayment -> CheckoutPaymentType.Card(false)
            else -> CheckoutPaymentType.Cash
        }
    ),
    if (cart.isTakeaway) DeliveryTypeOrder.TakeAwayImmediately
    else DeliveryTypeOrder.DeliveryImmediately,
    false,
    checkoutAddress(cart, locality),
    OrderState.NicSaNedeje(),
    null,
    cart,
    locality,
    restaurant,
    null,
    emptyList<AgreementID>(),
    null,
    null,
    null,
)
