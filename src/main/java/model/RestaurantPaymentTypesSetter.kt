/*
 * Function object that returns a copy of a Restaurant with the whole paymentTypes list replaced,
 * not appended to.
 */
package model

object RestaurantPaymentTypesSetter :
    (Restaurant, List<PaymentTypes>) -> Restaurant {
    override fun invoke(
        prop1: Restaurant,
        prop2: List<PaymentTypes>,
    ): Restaurant = prop1.copy(paymentTypes = prop2)
}
