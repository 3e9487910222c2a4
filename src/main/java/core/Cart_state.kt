/*
 * Holds the cart handler's state steps as plain AppState functions and its answer parsers, so each
 * step can be handed to emitState or to a request. Starting steps set Running or Loading and
 * finishing steps clear or reset. A step applied to a state lacking its subject, such as no order
 * or no running update, returns that state unchanged.
 */
package core

import api.toRestaurant
import app.AppState
import app.activeSession
import functional.State
import functional.Update
import model.Restaurant
import sk.evlenex.bistro.bistroapi.Json
import api.parseReorderData
import model.ReorderData
import zoom.modify

// State changes and parsers of the cart handler (core/Cart.kt).

internal val markAgeNotConfirmed: (AppState) -> AppState = { it.copy(ageConfirmedLocally = false) }

/**
 * Pairs with markAgeNotConfirmed; both touch only the local flag, not the ageConfirmed map.
 */
internal val confirmAgeLocally: (AppState) -> AppState = { it.copy(ageConfirmedLocally = true) }

/**
 * Empties every stored age confirmation, whatever its key.
 */
internal val resetCheckAge: (AppState) -> AppState = { it.copy(ageConfirmed = emptyMap()) }

/**
 * Deletion uses the same cartUpdating field as the other cart updates.
 */
internal val markCartDeleting: (AppState) -> AppState = { it.copy(cartUpdating = Update.Running) }

/**
 * The answer to cart_delete carries nothing the app reads.
 */
internal val cartDeleteParser: (Json) -> Unit = { }

/**
 * Success drops the order and ends the update in one copy.
 */
internal val onCartDeleted: (AppState) -> AppState = { it.copy(order = null, cartUpdating = Update.NotRunning) }

/**
 * A failed delete keeps its error; only a still running update is ended.
 */
internal val afterCartDelete: (AppState) -> AppState = {
    if (it.cartUpdating is Update.Running) it.copy(cartUpdating = Update.NotRunning) else it
}

internal val resetReferralDiscountError: (AppState) -> AppState = { it.copy(cartUpdatingForReferral = null) }

/**
 * A cart left without items, and with no error worth showing, ends the order.
 */
private val clearEmptyCart: (AppState) -> AppState = { it.copy(order = null, cartUpdating = Update.NotRunning) }
/**
 * All four names point to one function, so these error cases behave alike; changing clearEmptyCart
 * changes all of them.
 */
internal val clearEmptyCartErrorReferral = clearEmptyCart
internal val clearEmptyCartErrorInsert = clearEmptyCart
internal val clearEmptyCartErrorDelivery = clearEmptyCart
internal val clearEmptyCartErrorInUpdate = clearEmptyCart

/**
 * Forgets the locality chosen for every restaurant, unlike resetOldRestaurantLocality, which drops
 * only the current order's restaurant.
 */
internal val cleanRestaurantLocality: (AppState) -> AppState = { it.copy(restaurantLocality = emptyMap()) }

/**
 * Forgets the locality chosen for the restaurant of the order being thrown away.
 */
internal val resetOldRestaurantLocality: (AppState) -> AppState = { s ->
    s.order?.let { s.copy(restaurantLocality = s.restaurantLocality - it.restaurant.id.sefName) } ?: s
}

/**
 * The previous order is thrown away, so the pending food no longer conflicts with it.
 */
internal val dropPreviousOrder: (AppState) -> AppState = {
    it.copy(order = null, pendingFood = it.pendingFood?.copy(otherRestaurant = null))
}

/**
 * Drops the pending food entirely, its conflict included.
 */
internal val clearSelectedFood: (AppState) -> AppState = { it.copy(pendingFood = null) }

/**
 * Each validation is Loading while its request runs and null when nothing is held.
 */
internal val markValidateCartLoading: (AppState) -> AppState = { it.copy(validateCartForCheckout = State.Loading) }

internal val resetValidateCartForCheckout: (AppState) -> AppState = { it.copy(validateCartForCheckout = null) }

internal val markLocationValidating: (AppState) -> AppState = { it.copy(validateLocationForRestaurant = State.Loading) }

internal val resetLocationValidation: (AppState) -> AppState = { it.copy(validateLocationForRestaurant = null) }

/**
 * A finished validation is cleared once emitted; one still loading is left alone.
 */
internal val afterValidateLocationForCart: (AppState) -> AppState = {
    if (it.validateLocationForCart?.first is State.Loading) it else it.copy(validateLocationForCart = null)
}

/**
 * Only an Error is cleared; Running and NotRunning pass through, so a running update is not ended
 * here.
 */
internal val resetCartError: (AppState) -> AppState = {
    if (it.cartUpdating is Update.Error) it.copy(cartUpdating = Update.NotRunning) else it
}

/**
 * Both names clear reorderState in the active session through the same lens.
 */
internal val clearReorderError: (AppState) -> AppState = activeSession.modify { it.copy(reorderState = null) }

internal val clearReorderLoaded: (AppState) -> AppState = activeSession.modify { it.copy(reorderState = null) }

internal val reorderParser: (Json) -> ReorderData = ::parseReorderData

/**
 * Three parser names share toRestaurant, so each of these requests yields the same restaurant
 * model.
 */
internal val restaurantParser: (Json) -> Restaurant = ::toRestaurant

internal val restaurantOnlyParser: (Json) -> Restaurant = ::toRestaurant

internal val restaurantLocationParser: (Json) -> Restaurant = ::toRestaurant
