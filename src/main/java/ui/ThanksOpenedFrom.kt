/*
 * Enumerates three origins for the thanks screen: Checkout, PaymentResponse and PaymentError.
 */
package ui

enum class ThanksOpenedFrom {
    Checkout, PaymentResponse, PaymentError
}
