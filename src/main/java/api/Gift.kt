/*
 * A gift offered through a cart rule, with its price and age restriction.
 */
package api

import model.Money

data class Gift(
    val idCartRule: Int,
    val name: String,
    val price: Money,
    val ageRestricted: Boolean
)
