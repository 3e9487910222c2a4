/*
 * Builds lenses that read and replace the paymentCards and selectedType fields of an immutable
 * CheckoutPayment. The base lenses set a field through copy, and the Lens and Optional extensions
 * compose them so callers can reach these fields from a larger structure.
 */
package model

import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens

/**
 * The setter returns a copy with only paymentCards replaced and leaves the original unchanged.
 */
val CheckoutPaymentZoom.paymentCards: Lens<CheckoutPayment, List<ComfortPayCard>>
    get() = lens(CheckoutPayment::paymentCards,
                 { a, b -> a.copy(paymentCards = b) })

val CheckoutPaymentZoom.selectedType: Lens<CheckoutPayment, CheckoutPaymentType>
    get() = lens(CheckoutPayment::selectedType,
                 { a, b -> a.copy(selectedType = b) })

val <A> Lens<A, CheckoutPayment>.paymentCards: Lens<A, List<ComfortPayCard>>
    get() = compose(CheckoutPaymentZoom.paymentCards)

val <A> Lens<A, CheckoutPayment>.selectedType: Lens<A, CheckoutPaymentType>
    get() = compose(CheckoutPaymentZoom.selectedType)

/**
 * Composing onto an Optional gives an Optional, not a Lens.
 */
val <A> Optional<A, CheckoutPayment>.paymentCards: Optional<A, List<ComfortPayCard>>
    get() = compose(CheckoutPaymentZoom.paymentCards)

val <A> Optional<A, CheckoutPayment>.selectedType: Optional<A, CheckoutPaymentType>
    get() = compose(CheckoutPaymentZoom.selectedType)
