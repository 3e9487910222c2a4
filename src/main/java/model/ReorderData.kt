/*
 * Pairs a cart hash with a delivery locality as one immutable, value-compared record.
 */
package model

data class ReorderData(
    val cartHash: CartHash,
    val locality: DeliveryLocality
)
