/*
 * Records a discount's description, its Money price and a free-form type string.
 */
package model

data class AppliedDiscount(
    val description: String,
    val price: Money,
    val type: String
)
