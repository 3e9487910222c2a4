/*
 * Wraps message data with a unique id, read flag and possibly unknown send date.
 */
package model

import java.util.Date

data class MessageItem(
    val uniqId: String,
    val dateSent: Date?,
    val read: Boolean,
    val notificationData: MessageData
)
