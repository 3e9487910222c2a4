/*
 * Three integer counts, early, ontime and total, each defaulting to zero.
 */
package model

data class DeliveryRating(val early: Int = 0,
                          val ontime: Int = 0,
                          val total: Int = 0)
