/*
 * Lists the checkout payment choices: card, cash, a saved ComfortPay card, Google Pay, and a
 * FakeItem object.
 */
package model

import kotlin.random.Random

sealed class CheckoutPaymentType {
    /**
     * The random default joins equals and hashCode, so two Cards with equal remember are usually
     * unequal.
     */
    data class Card(val remember: Boolean, private val rand : Int = Random.nextInt()) : CheckoutPaymentType()
    object FakeItem : CheckoutPaymentType()
    object Cash : CheckoutPaymentType()
    data class ComfortPay(val card: ComfortPayCard, private val rand: Int = Random.nextInt()) : CheckoutPaymentType()
    data class GooglePay(val token: String? = null, val isFromPaymentError: Boolean = false) :
        CheckoutPaymentType()
}
