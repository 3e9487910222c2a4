/*
 * Function object that returns the list of PaymentTypes held by a Restaurant.
 */
package model

object RestaurantPaymentTypesGetter : (Restaurant) -> List<PaymentTypes> {
    override fun invoke(p1: Restaurant): List<PaymentTypes> {
        return p1.paymentTypes
    }
}
