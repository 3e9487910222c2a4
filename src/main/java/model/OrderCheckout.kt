/*
 * Groups checkout result data for an order: its hash, display texts, tracking and first-order
 * flags, banners and optional identifiers.
 */
package model

data class OrderCheckout(
    val orderHash: String,
    val checkoutText: String,
    val checkoutTipText: String?,
    val orderId: String?,
    val trackable: Boolean,
    val newAddress: DeliveryLocality?,
    val firstOrderPhone: Boolean,
    val firstOrderEmail: Boolean,
    val brazeID: String?,
    val banners: List<CheckoutBanner>,
    val deviceSecret: String?
)
