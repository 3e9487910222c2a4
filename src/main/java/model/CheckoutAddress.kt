/*
 * Models three checkout address choices: a custom locality, a full address locality, or takeaway
 * with no address.
 */
package model

sealed class CheckoutAddress {
    data class Custom(val city: DeliveryLocality) : CheckoutAddress()
    data class FullAddress(val address: DeliveryLocality) : CheckoutAddress()
    object TakeAway : CheckoutAddress()
}
