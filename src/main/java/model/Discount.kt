/*
 * Immutable discount record with a removable flag, a money amount, gifts, and an optional
 * selected_gift value.
 */
package model

import api.Gift

data class Discount(
    val id: Long,
    val isRemovable: Boolean,
    val name: String,
    val price: Money,
    val type: String,
    val selected_gift: Int?,
    val gifts: List<Gift>
)
