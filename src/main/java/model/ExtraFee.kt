/*
 * Named extra charge holding a money amount and an optional info text.
 */
package model

data class ExtraFee(
    val name: String,
    val info: String?,
    val amount: Money
)
