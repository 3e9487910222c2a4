/*
 * Maps between raw session and order values and app types: tokens become hashes, status codes and
 * state strings become enums, tracking states pick drawables, and sort options become API names.
 */
package model

import sk.evlenex.bistro.R

/**
 * Gives the token's value for each logged-in kind but null for Token.Unlogged, so callers must
 * handle a missing hash.
 */
fun Token.getHash() = when(this) {
    is Token.Azet -> value
    is Token.Bistro -> value
    is Token.Facebook -> value
    is Token.Pokec -> value
    is Token.Unlogged -> null
}

fun UserData.toCheckoutUser(token: Token) = CheckoutUser(token, firstName, lastName, email, phone)

/**
 * Only 0 and 1 are recognised; any other code, negatives included, becomes DENIED, so
 * OrderStatus(2) gives DENIED.
 */
fun OrderStatus(status: Int) = when (status) {
    0 -> OrderStatus.WAITING
    1 -> OrderStatus.ACCEPTED
    else -> OrderStatus.DENIED
}

fun PlannedOrderState.getImageResource() = when (this) {
    // Unknown shares the first-step image with Initial, so an unrecognised state looks like a new
    // order.
    PlannedOrderState.Unknown, PlannedOrderState.Initial -> R.drawable.img_tracking_state_1
    PlannedOrderState.Waiting -> R.drawable.img_tracking_state_2
    PlannedOrderState.Preparing -> R.drawable.img_tracking_state_3
    PlannedOrderState.Delivering -> R.drawable.img_tracking_state_4
    PlannedOrderState.Finished -> R.drawable.img_tracking_state_finish
    PlannedOrderState.Canceled -> R.drawable.img_tracking_state_canceled
}

fun PlannedOrderState.getImageFloatingResource() = when (this) {
    PlannedOrderState.Unknown, PlannedOrderState.Initial -> R.drawable.img_tracking_state_floating_1
    PlannedOrderState.Waiting -> R.drawable.img_tracking_state_floating_2
    PlannedOrderState.Preparing -> R.drawable.img_tracking_state_floating_3
    PlannedOrderState.Delivering -> R.drawable.img_tracking_state_floating_4
    PlannedOrderState.Finished -> R.drawable.img_tracking_state_floating_5
    PlannedOrderState.Canceled -> R.drawable.img_tracking_state_floating_cancel
}

/**
 * Matching is exact and case-sensitive; null or any other string, such as "Delivered", gives
 * Unknown.
 */
fun trackingOrderState(state: String?) = when(state) {
    "new" -> PlannedOrderState.Initial
    "canceled" -> PlannedOrderState.Canceled
    "accepted" -> PlannedOrderState.Waiting
    "headingToShop" -> PlannedOrderState.Preparing
    "inDelivery" -> PlannedOrderState.Delivering
    "delivered" -> PlannedOrderState.Finished
    else -> PlannedOrderState.Unknown
}

fun defaultDeliveryLocality() = DeliveryLocality(null, "Bratislava", DeliveryLocalityKey("Bratislava", LocalityType.municipality),
    false, null, "Bratislava", true, null, null, null, false, null)

fun OrdersSort.apiName() = when(this) {
    // The date sort is sent to the API as "default".
    OrdersSort.date -> "default"
    OrdersSort.rating -> "rating"
}
