/*
 * Pairs an age-confirmation state with its request; the checkout flag defaults to null, and the
 * item and error lists default to empty.
 */
package model

data class AgeConfirmed(
    val ageConfirmed: AgeConfirmedState,
    val ageConfirmedFromCheckout: Boolean? = null,
    val requestValue: AgeConfirmRequest,
    val items: List<CartItem> = emptyList(),
    val errors: List<CartError> = emptyList()
)
