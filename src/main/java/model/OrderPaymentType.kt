/*
 * Enumerates the payment methods an order may record, including an unknown member.
 */
package model

enum class OrderPaymentType {
    cash,
    card,
    rememberedCard,
    googlePay,
    applePay,
    unknown
}
