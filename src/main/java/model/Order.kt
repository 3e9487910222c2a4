package model

import core.OrderMsg

/**
 * Equality covers every field, lastMsg included, so orders differing only in their last message
 * compare unequal; change fields with copy().
 */
data class Order(
    val customerInfo: CheckoutUser,
    val paymentCards: CheckoutPayment,
    val deliveryType: DeliveryTypeOrder,
    val ageAgreed: Boolean,
    val address: CheckoutAddress,
    val state: OrderState,
    val id: String?,
    val cart: Cart,
    val locality: DeliveryLocality,
    val restaurant: OrderRestaurant,
    val phoneHash: String?,
    val agreements: List<AgreementID>,
    val checkout: OrderCheckout?,
    val variableSymbol: String?,
    val lastMsg: OrderMsg?
)
