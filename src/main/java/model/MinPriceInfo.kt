/*
 * Reports whether the minimum price passed, the amount missing, and surcharge amounts and
 * selection.
 */
package model

data class MinPriceInfo(val passed: Boolean,
                        val missing: Money,
                        val minPrice: Money,
                        val surchargePrice: Money,
                        val surchargeSelected: Boolean)
