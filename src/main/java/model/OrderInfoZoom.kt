/*
 * Builds a typed accessor for each OrderInfo field, so code can read or replace one field of an
 * OrderInfo, including one nested inside a larger value. The base accessors hang off the empty
 * OrderInfoZoom object. The Lens and Optional extensions compose those base accessors onto a path
 * that already ends at OrderInfo, so field steps chain after it. Each setter rebuilds the record
 * with data-class copy and returns a new OrderInfo rather than changing the given one.
 */
package model

import java.util.Date
import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Empty receiver for the base accessors; a new OrderInfo field needs one base accessor here plus
 * matching Lens and Optional extensions below.
 */
object OrderInfoZoom

/**
 * Fields declared nullable in OrderInfo are built with optional, and typed Optional because the
 * getter can return null.
 */
val OrderInfoZoom.minimalOrderPrice: Optional<OrderInfo, String> get() = optional(OrderInfo::minimalOrderPrice) { a, b -> a.copy(minimalOrderPrice = b) }
val OrderInfoZoom.deliveryPrice: Optional<OrderInfo, String> get() = optional(OrderInfo::deliveryPrice) { a, b -> a.copy(deliveryPrice = b) }
val OrderInfoZoom.deliveryDuration: Optional<OrderInfo, String> get() = optional(OrderInfo::deliveryDuration) { a, b -> a.copy(deliveryDuration = b) }
val OrderInfoZoom.availableDeliveryTimes: Optional<OrderInfo, List<Date>> get() = optional(OrderInfo::availableDeliveryTimes) { a, b -> a.copy(availableDeliveryTimes = b) }
/**
 * Non-null fields are built with lens, so the focus type stays non-nullable.
 */
val OrderInfoZoom.paymentTypes: Lens<OrderInfo, List<PaymentTypes>> get() = lens(OrderInfo::paymentTypes) { a, b -> a.copy(paymentTypes = b) }
val OrderInfoZoom.deliveryLaterAvailable: Lens<OrderInfo, Boolean> get() = lens(OrderInfo::deliveryLaterAvailable) { a, b -> a.copy(deliveryLaterAvailable = b) }
val OrderInfoZoom.deliverySelectAvailable: Lens<OrderInfo, Boolean> get() = lens(OrderInfo::deliverySelectAvailable) { a, b -> a.copy(deliverySelectAvailable = b) }

/**
 * Composing a Lens with an Optional field yields an Optional, so the nullable fields stay Optional
 * even from a Lens path.
 */
val <A> Lens<A, OrderInfo>.minimalOrderPrice: Optional<A, String> get() = compose(OrderInfoZoom.minimalOrderPrice)
val <A> Lens<A, OrderInfo>.deliveryPrice: Optional<A, String> get() = compose(OrderInfoZoom.deliveryPrice)
val <A> Lens<A, OrderInfo>.deliveryDuration: Optional<A, String> get() = compose(OrderInfoZoom.deliveryDuration)
val <A> Lens<A, OrderInfo>.availableDeliveryTimes: Optional<A, List<Date>> get() = compose(OrderInfoZoom.availableDeliveryTimes)
val <A> Lens<A, OrderInfo>.paymentTypes: Lens<A, List<PaymentTypes>> get() = compose(OrderInfoZoom.paymentTypes)
val <A> Lens<A, OrderInfo>.deliveryLaterAvailable: Lens<A, Boolean> get() = compose(OrderInfoZoom.deliveryLaterAvailable)
val <A> Lens<A, OrderInfo>.deliverySelectAvailable: Lens<A, Boolean> get() = compose(OrderInfoZoom.deliverySelectAvailable)

/**
 * Starting from an Optional path, each composed result is typed Optional.
 */
val <A> Optional<A, OrderInfo>.minimalOrderPrice: Optional<A, String> get() = compose(OrderInfoZoom.minimalOrderPrice)
val <A> Optional<A, OrderInfo>.deliveryPrice: Optional<A, String> get() = compose(OrderInfoZoom.deliveryPrice)
val <A> Optional<A, OrderInfo>.deliveryDuration: Optional<A, String> get() = compose(OrderInfoZoom.deliveryDuration)
val <A> Optional<A, OrderInfo>.availableDeliveryTimes: Optional<A, List<Date>> get() = compose(OrderInfoZoom.availableDeliveryTimes)
/**
 * Even a Lens-backed field such as paymentTypes becomes Optional here, because the path leading to
 * OrderInfo is itself an Optional.
 */
val <A> Optional<A, OrderInfo>.paymentTypes: Optional<A, List<PaymentTypes>> get() = compose(OrderInfoZoom.paymentTypes)
val <A> Optional<A, OrderInfo>.deliveryLaterAvailable: Optional<A, Boolean> get() = compose(OrderInfoZoom.deliveryLaterAvailable)
val <A> Optional<A, OrderInfo>.deliverySelectAvailable: Optional<A, Boolean> get() = compose(OrderInfoZoom.deliverySelectAvailable)
