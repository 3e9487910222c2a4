/*
 * Handles checkout messages for the order kept in the StateHolder: updateOrder routes each
 * OrderMsg to a handler that reads S.order, sets an interim OrderState, calls a checkout_ endpoint
 * through Api, and writes the outcome back as a new OrderState. A submit goes through
 * checkout_submit. Then, unless the order is cash, free, or still waiting for a Google Pay token,
 * it goes straight on to checkout_doPayment. A failed payment is retried by switching the method
 * with checkout_changePaymentMethod and paying again, and checkout_isPaymentSuccessful later
 * confirms gateway payments. Phone verification keeps the hash returned by
 * checkout_verifyPhoneNumber on the order, and every successful payment or cash finish also sends
 * UserMsg.RefreshUserData and, when a device secret is known, LoadTrackedOrderForDevice.
 */
package core

import api.Api
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import api.params
import api.parseAddComfortCardCallbackNullable
import api.parseOrderCheckout
import api.paymentTypeId
import api.variableSymbol

import app.S
import app.onUiThread
import app.order
import app.send

import functional.Result

import gr.StateHolder

import java.text.SimpleDateFormat

import model.CheckoutAddress
import model.CheckoutPaymentType
import model.ComfortPayCard
import model.DeliveryTypeOrder
import model.Money
import model.Order
import model.OrderCheckout
import model.OrderState
import model.cartHashString
import model.state

import org.json.JSONObject

import sk.evlenex.bistro.bistroapi.JsonBuilder
import sk.evlenex.bistro.bistroapi.bool
import sk.evlenex.bistro.bistroapi.string

import ui.ThanksOpenedFrom

import zoom.modify

/**
 * Handles one OrderMsg against this holder; messages not listed fall to the else branch and do
 * nothing. phoneHashForNumber is only consulted by SendOrder, and only when the order has no
 * stored phone hash.
 */
suspend fun StateHolder.updateOrder(
    msg: OrderMsg,
    call: Api,
    phoneHashForNumber: (String) -> String?
) {
    // Each handler is awaited here, so the caller is suspended until that handler's network calls
    // return.
    when (msg) {
        is OrderMsg.UpdateOrder -> emitState(S.order, msg.order)
        is OrderMsg.ResetOrderState -> emitState(S.order.state, OrderState.NicSaNedeje())

        is OrderMsg.SendOrder -> sendOrder(
            this,
            msg.recaptchaToken,
            phoneHashForNumber,
            call
        )
        is OrderMsg.SendOrderGooglePay -> sendOrderForGooglePay(this, msg.paymentType, call)

        is OrderMsg.RequestSmsCode -> requestSmsCode(this, msg.phone, call)
        is OrderMsg.ResendSms -> resendSms(this, msg, call)
        is OrderMsg.SendVerificationCode -> sendVerificationCode(this, msg.code, call)
        is OrderMsg.PhoneVerificationCanceled -> phoneVerificationCanceled(this)

        is OrderMsg.ChangePaymentCard -> changePaymentCard(this, msg.paymentType, call)
        is OrderMsg.ChangeToPayCashAndFinishOrder -> changeToPayCashAndFinishOrder(this, call)

        is OrderMsg.CancelOrder -> cancelOrder(this, call)
        is OrderMsg.RemoveOrder -> removeOrder(this)

        is OrderMsg.VerifyPayment -> verifyPayment(this, call, msg.card, msg.thanksOpenedFrom)
        is OrderMsg.PayByCard -> {
            // The screen verifies the card payment when it is resumed after the gateway.
            onUiThread { msg.activity.canRunVerify = true }
            // PayByCard reuses changePaymentCard with a Card type carrying the remember flag, so
            // the method is switched on the server before the payment call.
            changePaymentCard(this, CheckoutPaymentType.Card(msg.remember), call)
        }
        is OrderMsg.RepeatPayment -> repeatPayment(this, msg, call)
        else -> Unit
    }
}

/**
 * Returns null when there is no order; the order is dropped locally before the request, so it
 * disappears from state even if the cancel call fails, and updateOrder discards the returned
 * result.
 */
private suspend fun cancelOrder(
    holder: StateHolder,
    call: Api
): Result<BistroError, Boolean>? {
    val order = holder.state().order ?: return null
    holder.emitState { it.copy(order = null) }
    return call<Boolean>("checkout_cancelOrder", params(order.cartHashString)) { it.bool }
}

/**
 * Purely local: no server call is made, unlike cancelOrder.
 */
private fun removeOrder(holder: StateHolder) {
    holder.emitState { it.copy(order = null) }
}

/**
 * Submits the current order and, depending on payment type and total, either finishes it, waits
 * for a Google Pay token, or pays at once.
 */
private suspend fun sendOrder(
    holder: StateHolder,
    recaptchaToken: String,
    phoneHashForNumber: (String) -> String?,
    call: Api
) {
    // The state is set to SendingOrder before the first network call, so a second SendOrder
    // arriving during the submit returns here and no second submit is made.
    if (holder.state().order?.state is OrderState.SendingOrder) return
    // A stored lastMsg is re-sent instead of submitting. changeToPayCashAndFinishOrder stores one
    // when the phone hash was rejected, so the interrupted action resumes after verification.
    holder.state().order?.lastMsg?.let {
        send(it)
        return
    }
    val order = holder.state().order ?: return
    holder.emitState(S.order.state, OrderState.SendingOrder())

    // Positional arguments: cart hash, the customer JSON as a string, the locality param (null for
    // take-away), the phone hash (stored or computed from the customer phone), and the reCAPTCHA
    // token.
    val params = params(
        order.cartHashString,
        JsonBuilder().apply {
            rangeTo(key = "lastname", value = order.customerInfo.lastName)
            rangeTo(key = "name", value = order.customerInfo.firstName)
            rangeTo(key = "phone", value = order.customerInfo.phone)
            rangeTo(key = "email", value = order.customerInfo.email)
            // Taken from the city for a custom address or from the full address; take-away and a
            // missing specification both send an empty string.
            rangeTo(
                key = "specification",
                value = when (val address = order.address) {
                    is CheckoutAddress.Custom -> address.city.specification ?: ""
                    is CheckoutAddress.FullAddress -> address.address.specification ?: ""
                    else -> ""
                }
            )
            // Both immediate kinds send 1 and both scheduled kinds send 2; only the scheduled
            // kinds add deliverDue below.
            rangeTo(
                key = "when",
                value = when (order.deliveryType) {
                    is DeliveryTypeOrder.DeliveryImmediately -> 1
                    is DeliveryTypeOrder.TakeAwayImmediately -> 1
                    is DeliveryTypeOrder.DeliveryLater -> 2
                    is DeliveryTypeOrder.TakeAwayLater -> 2
                }
            )
            when (val deliveryType = order.deliveryType) {
                is DeliveryTypeOrder.DeliveryImmediately, is DeliveryTypeOrder.TakeAwayImmediately -> Unit
                is DeliveryTypeOrder.DeliveryLater -> {
                    // SimpleDateFormat formats in the device's default time zone, so deliverDue is
                    // local time; the take-away branch passes its time value unchanged.
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    rangeTo(key = "deliverDue", value = formatter.format(deliveryType.time))
                }
                is DeliveryTypeOrder.TakeAwayLater -> {
                    rangeTo(key = "deliverDue", value = deliveryType.time)
                }
            }
            rangeTo(key = "accepted", value = true)
            // A cart total equal to Money("0") always sends 1, whatever type is selected;
            // otherwise the id comes from the selected payment type.
            rangeTo(
                key = "paymentMethod",
                value = if (order.cart.total == Money("0")) 1 else paymentTypeId(order.paymentCards.selectedType),
            )
            rangeTo(
                key = "agreements",
                value = order.agreements.map { it.value },
            )
        }.toString(),
        when (val address = order.address) {
            is CheckoutAddress.Custom -> address.city.locality.toParam()
            is CheckoutAddress.FullAddress -> address.address.locality.toParam()
            is CheckoutAddress.TakeAway -> null
        },
        order.phoneHash ?: phoneHashForNumber(order.customerInfo.phone),
        recaptchaToken,
    )
    // This suspends, and other messages can change the order meanwhile. If a CancelOrder or
    // RemoveOrder clears it in that time, the next line returns and the result is not recorded.
    val result = call<OrderCheckout>("checkout_submit", params, ::parseOrderCheckout)

    // holder.state().order and order are the same but some msgs could have changed Order state
    // therefore we update holder.state().order and its parts
    val currentOrder = holder.state().order ?: return
    when (result) {
        is Result.Success -> {
            // The device secret is stored first, so the branches below can read it back from state
            // when requesting the tracked order.
            holder.emitState { it.copy(deviceSecret = result.value.deviceSecret) }
            when {
                // Checked first, so a zero-total cart with tokenless Google Pay selected still
                // lands here, not in the cash branch. No payment call is made;
                // sendOrderForGooglePay pays once SendOrderGooglePay supplies a type.
                currentOrder.paymentCards.selectedType is CheckoutPaymentType.GooglePay && currentOrder.paymentCards.selectedType.token == null -> {
                    holder.emitState {
                        it.copy(
                            order = currentOrder.copy(
                                state = OrderState.ZistujemGooglePayToken(false),
                                id = result.value.orderId,
                                checkout = result.value,
                            )
                        )
                    }
                }
                // Cash or free orders are complete once submitted; no checkout_doPayment call is
                // made.
                currentOrder.paymentCards.selectedType is CheckoutPaymentType.Cash ||
                        currentOrder.cart.total == Money("0") -> {
                    holder.emitState {
                        it.copy(
                            order = currentOrder.copy(
                                state = OrderState.ObjednavkaHotova(
                                    card = null,
                                    openFrom = ThanksOpenedFrom.Checkout
                                ),
                                id = result.value.orderId,
                                checkout = result.value,
                            )
                        )
                    }
                    send(UserMsg.RefreshUserData)
                    holder.state().deviceSecret?.let { send (UserMsg.LoadTrackedOrderForDevice(it)) }
                }
                else -> {
                    // Every other type (card, ComfortPay, Google Pay with a token) pays
                    // immediately after the submit, with PosielamPlatbu shown during the call.
                    holder.emitState {
                        it.copy(
                            order = currentOrder.copy(
                                state = OrderState.PosielamPlatbu(),
                                id = result.value.orderId,
                                checkout = result.value,
                            )
                        )
                    }
                    // This is built from currentOrder, the order re-read after submit, not from the order
                    // captured before it.
                    val params = params(currentOrder.cartHashString, getOrderPaymentJson(currentOrder))
                    // Mapped below as follows. Success finishes with the returned card, which may
                    // be null. PaymentRedirect becomes ChodPlatitDoWebu with the redirect,
                    // GooglePay3DSecure becomes ChodPlatitOverit3DS with its HTML, and any other
                    // error becomes PlatbaError.
                    val result = call<ComfortPayCard?>("checkout_doPayment", params, ::parseAddComfortCardCallbackNullable)
                    // remember the variable symbol of a failed payment
                    if (result is Result.Failure) {
                        // Written through it.order, the state at that moment, rather than
                        // currentOrder, so changes made during the payment call are kept.
                        result.value.variableSymbol?.let { variableSymbol ->
                            holder.emitState { it.copy(order = it.order?.copy(variableSymbol = variableSymbol)) }
                        }
                    }
                    holder.emitState(
                        S.order.state,
                        when (result) {
                            is Result.Success -> {
                                val card = result.value
                                send(UserMsg.RefreshUserData)
                                holder.state().deviceSecret?.let { send (UserMsg.LoadTrackedOrderForDevice(it)) }
                                OrderState.ObjednavkaHotova(
                                    card = card,
                                    openFrom = ThanksOpenedFrom.Checkout
                                )
                            }
                            is Result.Failure -> when (result.value) {
                                is BistroError.PaymentRedirect -> OrderState.ChodPlatitDoWebu(
                                    result.value.redirect
                                )
                                is BistroError.GooglePay3DSecure -> OrderState.ChodPlatitOverit3DS(
                                    result.value.html3DSecure
                                )
                                else -> OrderState.PlatbaError(result.value)
                            }
                        }
                    )
                }
            }
        }
        is Result.Failure -> {
            // A rejected phone hash becomes NeovereneCislo, keeping the rest of the order; every
            // other submit error becomes SendingOrderError carrying the error.
            if (result.value.isErrorCode(ErrorCodes.checkoutInvalidPhoneHash)) {
                holder.emitState(
                    S.order.modify {
                        it.copy(state = OrderState.NeovereneCislo())
                    }
                )
            } else {
                holder.emitState(S.order.state, OrderState.SendingOrderError(result.value))
            }
        }
    }
}

/**
 * Builds {"request": {...}}. rememberCard is true only for Card with remember set; idPaymentCard
 * is added for ComfortPay with a card, and googlePayToken for Google Pay with a non-null token.
 * For example, ComfortPay with a card yields rememberCard false plus idPaymentCard.
 */
private fun getOrderPaymentJson(order: Order) =
    JSONObject().apply {
        put(
            "request",
            JSONObject().apply {
                put(
                    "rememberCard",
                    order.paymentCards.selectedType is CheckoutPaymentType.Card &&
                            order.paymentCards.selectedType.remember
                )
                (order.paymentCards.selectedType as? CheckoutPaymentType.ComfortPay)?.card?.apply {
                    put("idPaymentCard", idPaymentCard)
                }
                (order.paymentCards.selectedType as? CheckoutPaymentType.GooglePay)?.token?.let {
                    put("googlePayToken", it)
                }
            }
        )
    }

/**
 * Pays for an order that has already been submitted; it does not call checkout_submit. The given
 * type is stored as the selection first, so the payment JSON carries its token.
 */
private suspend fun sendOrderForGooglePay(
    holder: StateHolder,
    type: CheckoutPaymentType,
    call: Api
) {
    holder.emitState(
        S.order.modify {
            it.copy(
                paymentCards = it.paymentCards.copy(selectedType = type),
                state = OrderState.MenimTypPlatby(),
            )
        }
    )
    // Two emits in a row: MenimTypPlatby is replaced at once by SendingOrder before any request.
    holder.emitState(S.order.state, OrderState.SendingOrder())

    // Read after the emits above, so selectedType here is the type just stored.
    val order = holder.state().order ?: return
    // Only a Google Pay type flagged isFromPaymentError switches the method on the server first;
    // otherwise the payment is sent directly.
    val result =
        if (order.paymentCards.selectedType is CheckoutPaymentType.GooglePay &&
            order.paymentCards.selectedType.isFromPaymentError
        ) {
            val changePaymentParams = params(
                order.cartHashString,
                paymentTypeId(type),
            )
            val changeResult =
                call<Boolean>("checkout_changePaymentMethod", changePaymentParams) { it.bool }
            // A failed switch shows PlatbaError; any non-success result returns before a payment
            // is attempted.
            if (changeResult is Result.Failure) {
                holder.emitState(S.order.state, OrderState.PlatbaError(changeResult.value))
            }
            if (changeResult !is Result.Success) return
            val params = params(order.cartHashString, getOrderPaymentJson(order))
            call<ComfortPayCard?>("checkout_doPayment", params, ::parseAddComfortCardCallbackNullable)
        } else {
            val params = params(order.cartHashString, getOrderPaymentJson(order))
            call<ComfortPayCard?>("checkout_doPayment", params, ::parseAddComfortCardCallbackNullable)
        }
    // remember the variable symbol of a failed payment
    if (result is Result.Failure) {
        result.value.variableSymbol?.let { variableSymbol ->
            holder.emitState { it.copy(order = it.order?.copy(variableSymbol = variableSymbol)) }
        }
    }
    // Same outcome mapping as the payment step in sendOrder; thanks are opened from Checkout.
    holder.emitState(
        S.order.state,
        when (result) {
            is Result.Success -> {
                val card = result.value
                send(UserMsg.RefreshUserData)
                holder.state().deviceSecret?.let { send(UserMsg.LoadTrackedOrderForDevice(it)) }
                OrderState.ObjednavkaHotova(
                    card = card,
                    openFrom = ThanksOpenedFrom.Checkout
                )
            }
            is Result.Failure -> when (result.value) {
                is BistroError.PaymentRedirect -> OrderState.ChodPlatitDoWebu(
                    result.value.redirect
                )
                is BistroError.GooglePay3DSecure -> OrderState.ChodPlatitOverit3DS(
                    result.value.html3DSecure
                )
                else -> OrderState.PlatbaError(result.value)
            }
        }
    )
}

/**
 * Requests an SMS for phoneNumber with no hash and no code, and a false final flag. It needs an
 * existing order but uses nothing from it; on success the returned hash replaces phoneHash and the
 * state resets to NicSaNedeje.
 */
private suspend fun requestSmsCode(
    holder: StateHolder,
    phoneNumber: String,
    call: Api
) {
    holder.state().order ?: return
    holder.emitState(S.order.state, OrderState.PytamSms())
    val params = params(
        null,
        phoneNumber,
        null,
        false
    )
    // A failure keeps the old phoneHash and only sets SmsError.
    val result = call<String>("checkout_verifyPhoneNumber", params) { it.string }
    holder.emitState(S.order.modify {
        when (result) {
            is Result.Success -> it.copy(
                phoneHash = result.value,
                state = OrderState.NicSaNedeje()
            )
            is Result.Failure -> it.copy(
                state = OrderState.SmsError(result.value)
            )
        }
    })
}

/**
 * Same endpoint and result handling as requestSmsCode, but it sends the hash and phone carried by
 * the message and true as the final argument.
 */
private suspend fun resendSms(
    holder: StateHolder,
    msg: OrderMsg.ResendSms,
    call: Api
) {
    holder.state().order ?: return
    holder.emitState(S.order.state, OrderState.PytamSms())
    val params = params(
        msg.phoneHash,
        msg.phone,
        null,
        true
    )
    val result = call<String>("checkout_verifyPhoneNumber", params) { it.string }
    holder.emitState(S.order.modify {
        when (result) {
            is Result.Success -> it.copy(
                phoneHash = result.value,
                state = OrderState.NicSaNedeje()
            )
            is Result.Failure -> it.copy(
                state = OrderState.SmsError(result.value)
            )
        }
    })
}

/**
 * Sends the stored hash, the customer's phone and the entered code. On success the returned hash
 * replaces phoneHash and the state becomes ValidneCislo.
 */
private suspend fun sendVerificationCode(
    holder: StateHolder,
    code: String,
    call: Api
) {
    val order = holder.state().order ?: return
    holder.emitState(S.order.state, OrderState.SendingCode())
    val params = params(
        order.phoneHash,
        order.customerInfo.phone,
        code,
        false
    )
    // Every failure maps to InvalidCode, whatever the error was, so network errors look the same
    // as a wrong code.
    val result = call<String>("checkout_verifyPhoneNumber", params) { it.string }
    holder.emitState(S.order.modify {
        when (result) {
            is Result.Success -> it.copy(
                phoneHash = result.value,
                state = OrderState.ValidneCislo()
            )
            is Result.Failure -> it.copy(
                state = OrderState.InvalidCode()
            )
        }
    })
}

/**
 * Only resets the state when an order exists; phoneHash is left as it was.
 */
private fun phoneVerificationCanceled(holder: StateHolder) {
    holder.state().order?.let {
        holder.emitState(
            S.order.modify { it.copy(state = OrderState.NicSaNedeje()) }
        )
    }
}

/**
 * Retries a payment: it stores the new selection, switches the method on the server, then pays.
 * The order captured at the start supplies the cart hash.
 */
private suspend fun changePaymentCard(
    holder: StateHolder,
    paymentType: CheckoutPaymentType,
    call: Api
) {
    val order = holder.state().order ?: return

    holder.emitState(S.order.modify {
        it.copy(
            paymentCards = it.paymentCards.copy(selectedType = paymentType),
            state = OrderState.MenimTypPlatby(),
        )
    })
    val result =
        call<Boolean>("checkout_changePaymentMethod",
            params(order.cartHashString, paymentTypeId(paymentType))) { it.bool }
    // A failed switch shows PlatbaError, and the payment is skipped.
    if (result is Result.Failure) {
        holder.emitState(S.order.state, OrderState.PlatbaError(result.value))
    }
    if (result !is Result.Success) return

    // Only rememberCard and, for ComfortPay with a card, idPaymentCard are included; no Google Pay
    // token is added here, unlike getOrderPaymentJson.
    val request = JsonBuilder().apply {
        rangeTo(
            "rememberCard",
            paymentType is CheckoutPaymentType.Card &&
                    paymentType.remember
        )
        (paymentType as? CheckoutPaymentType.ComfortPay)?.card?.apply {
            rangeTo("idPaymentCard", idPaymentCard)
        }
    }
    // The request object is nested as its string form under "request".
    val params = params(
        order.cartHashString,
        JsonBuilder().apply { rangeTo("request", request.toString()) }.toString(),
    )
    val paymentResult =
        call<ComfortPayCard?>("checkout_doPayment", params, ::parseAddComfortCardCallbackNullable)
    // remember the variable symbol of a failed payment
    if (paymentResult is Result.Failure) {
        paymentResult.value.variableSymbol?.let { variableSymbol ->
            holder.emitState { it.copy(order = it.order?.copy(variableSymbol = variableSymbol)) }
        }
    }
    // Same outcome mapping as in sendOrder, except a success opens thanks from PaymentError.
    holder.emitState(
        S.order.state,
        when (paymentResult) {
            is Result.Success -> {
                holder.state().deviceSecret?.let { send(UserMsg.LoadTrackedOrderForDevice(it)) }
                send(UserMsg.RefreshUserData)
                OrderState.ObjednavkaHotova(
                    card = paymentResult.value,
                    openFrom = ThanksOpenedFrom.PaymentError
                )
            }
            is Result.Failure -> when (paymentResult.value) {
                is BistroError.PaymentRedirect -> OrderState.ChodPlatitDoWebu(
                    paymentResult.value.redirect
                )
                is BistroError.GooglePay3DSecure -> OrderState.ChodPlatitOverit3DS(
                    paymentResult.value.html3DSecure
                )
                else -> OrderState.PlatbaError(paymentResult.value)
            }
        }
    )
}

/**
 * Switches the submitted order to cash, which completes it without a payment call. The stored
 * phone hash is sent as the third argument.
 */
private suspend fun changeToPayCashAndFinishOrder(
    holder: StateHolder,
    call: Api
) {
    val order = holder.state().order ?: return
    holder.emitState(S.order.modify {
        it.copy(
            paymentCards = it.paymentCards.copy(selectedType = CheckoutPaymentType.Cash),
            state = OrderState.MenimTypPlatby(),
        )
    })
    val params = params(
        order.cartHashString,
        paymentTypeId(CheckoutPaymentType.Cash),
        order.phoneHash,
    )
    val result = call<Boolean>("checkout_changePaymentMethod", params) { it.bool }
    // The sends run inside the modify lambda when the result is a success.
    holder.emitState(S.order.modify {
        when (result) {
            is Result.Success -> {
                send(UserMsg.RefreshUserData)
                holder.state().deviceSecret?.let { send(UserMsg.LoadTrackedOrderForDevice(it)) }
                it.copy(
                    state = OrderState.ObjednavkaHotova(
                        card = null,
                        openFrom = ThanksOpenedFrom.PaymentError
                    )
                )
            }
            is Result.Failure -> when {
                // A rejected phone hash stores this message as lastMsg, so sendOrder re-sends it
                // instead of submitting after the phone is verified again.
                result.value.isErrorCode(ErrorCodes.checkoutInvalidPhoneHash) -> it.copy(
                    state = OrderState.NeovereneCislo(),
                    lastMsg = OrderMsg.ChangeToPayCashAndFinishOrder
                )
                else -> it.copy(
                    state = OrderState.PlatbaError(result.value)
                )
            }
        }
    })
}

/**
 * Confirms a gateway payment for the current cart hash. true finishes with the card and origin
 * from the message, false gives VerifyFailed, and a request error gives PlatbaError.
 */
private suspend fun verifyPayment(
    holder: StateHolder,
    call: Api,
    card: ComfortPayCard?,
    thanksOpenedFrom: ThanksOpenedFrom
) {
    val order = holder.state().order ?: return
    val result = call<Boolean>(
        "checkout_isPaymentSuccessful",
        params(order.cartHashString),
    ) { it.bool }
    holder.emitState(S.order.state,
        when (result) {
            is Result.Success -> when {
                result.value -> OrderState.ObjednavkaHotova(
                    card = card, openFrom = thanksOpenedFrom
                )
                else -> OrderState.VerifyFailed
            }
            is Result.Failure -> OrderState.PlatbaError(result.value)
        }
    )
}

/**
 * Card and ComfortPay are paid at once and verified when the screen is resumed; Google Pay first
 * needs a new token, which the checkout screen asks for, so the error screen closes; cash finishes
 * the order without verification.
 */
private suspend fun repeatPayment(
    holder: StateHolder,
    msg: OrderMsg.RepeatPayment,
    call: Api
) {
    // Dispatches on the type the user picked for the retry. FakeItem does nothing.
    when (val type = msg.type) {
        is CheckoutPaymentType.Card, is CheckoutPaymentType.ComfortPay -> {
            // The flag is set on the UI thread before the payment starts, so verification can run
            // when the screen resumes.
            onUiThread { msg.activity.canRunVerify = true }
            changePaymentCard(holder, type, call)
        }
        is CheckoutPaymentType.GooglePay -> {
            // Replaces the whole order with the copy carried in msg.order, not the current state.
            // The selection becomes tokenless Google Pay and the state becomes
            // ZistujemGooglePayToken(false), matching what sendOrder sets when a token is missing.
            holder.emitState(
                S.order,
                msg.order.copy(
                    paymentCards = msg.order.paymentCards.copy(selectedType = CheckoutPaymentType.GooglePay(null, true)),
                    state = OrderState.ZistujemGooglePayToken(false)
                )
            )
            onUiThread { msg.activity.finish() }
        }
        is CheckoutPaymentType.Cash -> {
            // Cleared because a cash finish needs no payment verification on resume.
            onUiThread { msg.activity.canRunVerify = false }
            changeToPayCashAndFinishOrder(holder, call)
        }
        is CheckoutPaymentType.FakeItem -> Unit
    }
}
