/*
 * Wraps one CheckoutPaymentType as the only property of a data class.
 */
package model

data class CheckoutPaymentTypeWRP(val data: CheckoutPaymentType)
