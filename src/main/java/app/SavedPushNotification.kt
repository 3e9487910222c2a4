package app

import model.MessageItem

/**
 * A push kept to be opened when the app next comes to the foreground; validUntil is in epoch
 * milliseconds.
 */
data class SavedPushNotification(val messageData: MessageItem, val validUntil: Long)
