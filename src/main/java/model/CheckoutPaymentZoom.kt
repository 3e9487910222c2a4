/*
 * Declares CheckoutPaymentZoom as a singleton object with no members or state.
 */
package model

object CheckoutPaymentZoom
