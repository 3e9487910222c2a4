/*
 * Holds a message action's parameters; the type picks a MessageActionType, and nullable fields may
 * be absent.
 */
package model

data class MessageAction(
    val type: MessageActionType,
    val orderId: String?,
    val orderHash: String?,
    val rateOrderId: String,
    val url: String?,
    val view: String,
    val location: String,
    val cuisine: String?,
    val restaurant: String,
    val filter: String?,
    val dynamicFilter: String?
)
