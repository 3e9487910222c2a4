/*
 * Holds one order as listed for a user: price, accept status and planned-order state, with
 * restaurant, delivery, tracking, rating and payment details, several of them nullable.
 */
package model

data class UserOrder(val id: String, val orderHash: String?, val price: Money, val canRate: Boolean, val rated: Float?,
                     val deliveryTime: String?, val isTakeaway: Boolean, val status: OrderStatus,
                     val plannedOrderState: PlannedOrderState, val restaurantName: String,
                     val trackable: Boolean, val textState: String, val planned: Boolean,
                     val preordered: Boolean, val deliveryAddress: String?, val deliveryAddressNote: String?,
                     val paymentType: OrderPaymentType)
