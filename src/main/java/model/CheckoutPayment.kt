/*
 * Pairs the selected payment type with saved cards, which default to an empty list.
 */
package model

data class CheckoutPayment(
    val paymentCards: List<ComfortPayCard> = emptyList(),
    val selectedType: CheckoutPaymentType
)
