/*
 * An active order identified by its hash, with nullable ETA, shop name and tracking text.
 */
package model

data class ActiveOrder(
    val orderHash: String,
    val eta: String?,
    val shopName: String?,
    val trackingState: PlannedOrderState,
    val trackingStateText: String?
)
