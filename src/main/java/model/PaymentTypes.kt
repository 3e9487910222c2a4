/*
 * Payment methods for an order, with UNKNOWN among the seven values.
 */
package model

enum class PaymentTypes {
    CASH,
    CARD_ONLINE,
    CARD_AFTER_DELIVERY,
    MEAL_VOUCHER,
    GOOGLE_PAY,
    APPLE_PAY,
    UNKNOWN,
}
