/*
 * Lens and Optional accessors for each Order field, so nested state can be read and replaced
 * without mutation. Each field has a base accessor on OrderZoom, whose getter is the property
 * reference and whose setter rebuilds the Order through copy. Each field also has two extension
 * versions that compose the base accessor onto any Lens or Optional ending in Order. Fields built
 * with optional (id, phoneHash, checkout, variableSymbol, lastMsg) give an Optional even when
 * composed onto a Lens. The rest keep the kind of the outer accessor.
 */
package model

import core.OrderMsg
import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Used only as the receiver for the base accessors, which are reached as OrderZoom.customerInfo
 * and so on.
 */
object OrderZoom

/**
 * The getter builds a new lens on every access, and nothing is cached. Setting a CheckoutUser
 * produces an Order through copy with only customerInfo changed, so cart, state and id keep their
 * values.
 */
val OrderZoom.customerInfo: Lens<Order, CheckoutUser>
    get() = lens(Order::customerInfo) { order, value ->
        order.copy(customerInfo = value)
    }

/**
 * Composition runs outer to inner: this reaches the Order from A, then the base lens reaches
 * customerInfo inside it.
 */
val <A> Lens<A, Order>.customerInfo: Lens<A, CheckoutUser>
    get() = this compose OrderZoom.customerInfo

/**
 * Composing onto an Optional keeps the result Optional, so when the outer Order is missing there
 * is no CheckoutUser to read.
 */
val <A> Optional<A, Order>.customerInfo: Optional<A, CheckoutUser>
    get() = this compose OrderZoom.customerInfo

val OrderZoom.paymentCards: Lens<Order, CheckoutPayment>
    get() = lens(Order::paymentCards) { order, value ->
        order.copy(paymentCards = value)
    }

val <A> Lens<A, Order>.paymentCards: Lens<A, CheckoutPayment>
    get() = this compose OrderZoom.paymentCards

val <A> Optional<A, Order>.paymentCards: Optional<A, CheckoutPayment>
    get() = this compose OrderZoom.paymentCards

val OrderZoom.deliveryType: Lens<Order, DeliveryTypeOrder>
    get() = lens(Order::deliveryType) { order, value ->
        order.copy(deliveryType = value)
    }

val <A> Lens<A, Order>.deliveryType: Lens<A, DeliveryTypeOrder>
    get() = this compose OrderZoom.deliveryType

val <A> Optional<A, Order>.deliveryType: Optional<A, DeliveryTypeOrder>
    get() = this compose OrderZoom.deliveryType

val OrderZoom.ageAgreed: Lens<Order, Boolean>
    get() = lens(Order::ageAgreed) { order, value ->
        order.copy(ageAgreed = value)
    }

val <A> Lens<A, Order>.ageAgreed: Lens<A, Boolean>
    get() = this compose OrderZoom.ageAgreed

val <A> Optional<A, Order>.ageAgreed: Optional<A, Boolean>
    get() = this compose OrderZoom.ageAgreed

val OrderZoom.address: Lens<Order, CheckoutAddress>
    get() = lens(Order::address) { order, value ->
        order.copy(address = value)
    }

val <A> Lens<A, Order>.address: Lens<A, CheckoutAddress>
    get() = this compose OrderZoom.address

val <A> Optional<A, Order>.address: Optional<A, CheckoutAddress>
    get() = this compose OrderZoom.address

/**
 * Holds the current OrderState. Moving the order to another step replaces the whole state object
 * through this lens.
 */
val OrderZoom.state: Lens<Order, OrderState>
    get() = lens(Order::state) { order, value ->
        order.copy(state = value)
    }

val <A> Lens<A, Order>.state: Lens<A, OrderState>
    get() = this compose OrderZoom.state

val <A> Optional<A, Order>.state: Optional<A, OrderState>
    get() = this compose OrderZoom.state

/**
 * Built with optional rather than lens, so the id is a target that can be missing, unlike the
 * fields above.
 */
val OrderZoom.id: Optional<Order, String>
    get() = optional(Order::id) { order, value ->
        order.copy(id = value)
    }

/**
 * A Lens composed with an Optional gives an Optional: the Order is always reached, but its id may
 * not be.
 */
val <A> Lens<A, Order>.id: Optional<A, String>
    get() = this compose OrderZoom.id

val <A> Optional<A, Order>.id: Optional<A, String>
    get() = this compose OrderZoom.id

val OrderZoom.cart: Lens<Order, Cart>
    get() = lens(Order::cart) { order, value ->
        order.copy(cart = value)
    }

val <A> Lens<A, Order>.cart: Lens<A, Cart>
    get() = this compose OrderZoom.cart

val <A> Optional<A, Order>.cart: Optional<A, Cart>
    get() = this compose OrderZoom.cart

val OrderZoom.locality: Lens<Order, DeliveryLocality>
    get() = lens(Order::locality) { order, value ->
        order.copy(locality = value)
    }

val <A> Lens<A, Order>.locality: Lens<A, DeliveryLocality>
    get() = this compose OrderZoom.locality

val <A> Optional<A, Order>.locality: Optional<A, DeliveryLocality>
    get() = this compose OrderZoom.locality

val OrderZoom.restaurant: Lens<Order, OrderRestaurant>
    get() = lens(Order::restaurant) { order, value ->
        order.copy(restaurant = value)
    }

val <A> Lens<A, Order>.restaurant: Lens<A, OrderRestaurant>
    get() = this compose OrderZoom.restaurant

val <A> Optional<A, Order>.restaurant: Optional<A, OrderRestaurant>
    get() = this compose OrderZoom.restaurant

val OrderZoom.phoneHash: Optional<Order, String>
    get() = optional(Order::phoneHash) { order, value ->
        order.copy(phoneHash = value)
    }

val <A> Lens<A, Order>.phoneHash: Optional<A, String>
    get() = this compose OrderZoom.phoneHash

val <A> Optional<A, Order>.phoneHash: Optional<A, String>
    get() = this compose OrderZoom.phoneHash

val OrderZoom.agreements: Lens<Order, List<AgreementID>>
    get() = lens(Order::agreements) { order, value ->
        order.copy(agreements = value)
    }

val <A> Lens<A, Order>.agreements: Lens<A, List<AgreementID>>
    get() = this compose OrderZoom.agreements

val <A> Optional<A, Order>.agreements: Optional<A, List<AgreementID>>
    get() = this compose OrderZoom.agreements

/**
 * The checkout is also reached through optional, so any path through it yields an Optional.
 */
val OrderZoom.checkout: Optional<Order, OrderCheckout>
    get() = optional(Order::checkout) { order, value ->
        order.copy(checkout = value)
    }

val <A> Lens<A, Order>.checkout: Optional<A, OrderCheckout>
    get() = this compose OrderZoom.checkout

val <A> Optional<A, Order>.checkout: Optional<A, OrderCheckout>
    get() = this compose OrderZoom.checkout

val OrderZoom.variableSymbol: Optional<Order, String>
    get() = optional(Order::variableSymbol) { order, value ->
        order.copy(variableSymbol = value)
    }

val <A> Lens<A, Order>.variableSymbol: Optional<A, String>
    get() = this compose OrderZoom.variableSymbol

val <A> Optional<A, Order>.variableSymbol: Optional<A, String>
    get() = this compose OrderZoom.variableSymbol

/**
 * Points at an OrderMsg. Like the other optional fields, it turns even a Lens path into an
 * Optional.
 */
val OrderZoom.lastMsg: Optional<Order, OrderMsg>
    get() = optional(Order::lastMsg) { order, value ->
        order.copy(lastMsg = value)
    }

val <A> Lens<A, Order>.lastMsg: Optional<A, OrderMsg>
    get() = this compose OrderZoom.lastMsg

val <A> Optional<A, Order>.lastMsg: Optional<A, OrderMsg>
    get() = this compose OrderZoom.lastMsg
