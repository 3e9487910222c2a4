/*
 * Builds and posts the app's status-bar notification and holds the newNotification flow used for
 * in-app display. Every notification uses one fixed id, so a new one replaces the previous one and
 * clearing cancels whichever is shown. Tapping a notification opens
 * EmptyBackstackNotificationActivity with the MessageItem serialized as JSON under MESSAGE_DATA.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import app.toJson
import common.color
import common.notificationManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import model.MessageItem
import sk.evlenex.bistro.R

const val NOTIFICATION_CHANNEL_ORDER_STATUS = "NOTIFICATION_CHANNEL_ORDER_STATUS"
/**
 * A single fixed id means at most one of these notifications is visible at a time.
 */
private const val BISTRO_NOTIFICATION_ID = 541
internal const val MESSAGE_DATA = "MESSAGE_DATA"

/**
 * With no replay, one extra slot and DROP_OLDEST, tryEmit always succeeds, and collectors that
 * subscribe later never see earlier items.
 */
val newNotification = MutableSharedFlow<MessageItem>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)

fun Context.showStatusBarNotification(messageItem: MessageItem) {
    val notification = createNotification(messageItem)
    notificationManager.notify(BISTRO_NOTIFICATION_ID, notification)
}

fun Context.clearStatusBarNotification() {
    notificationManager.cancel(BISTRO_NOTIFICATION_ID)
}

/**
 * The extension above compiles to a static method taking a Context, so this overload needs a
 * distinct JVM name to avoid a signature clash.
 */
@JvmName("clearStatusBarNotificationOf")
fun clearStatusBarNotification(context: Context) = context.clearStatusBarNotification()

fun Context.createNotification(messageItem: MessageItem): Notification {
    val builder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ORDER_STATUS)
    val channel = NotificationChannel(
        NOTIFICATION_CHANNEL_ORDER_STATUS,
        getString(R.string.notifications_channel_food_delivery),
        NotificationManager.IMPORTANCE_HIGH
    )

    // The channel is registered on every build; registering an existing channel id again does not
    // create a duplicate.
    notificationManager.createNotificationChannel(channel)
    return builder
        .setSmallIcon(R.drawable.ic_notification)
        .setColor(color(R.color.orange))
        .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.ic_notification_big))
        .setContentTitle(messageItem.notificationData.title)
        .setTicker(messageItem.notificationData.message)
        .setContentText(messageItem.notificationData.message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(messageItem.notificationData.message))
        .setContentIntent(messageOnClickAction(messageItem))
        .setDefaults(Notification.DEFAULT_ALL)
        .setAutoCancel(true)
        .build()
}

private fun Context.messageOnClickAction(messageItem: MessageItem): PendingIntent {
    // Request code 666 is fixed and FLAG_UPDATE_CURRENT is set, so each new notification
    // overwrites the extras of the previous pending intent and a tap always carries the latest
    // message.
    return PendingIntent.getActivity(
        this,
        666,
        Intent(this, EmptyBackstackNotificationActivity::class.java).putExtra(MESSAGE_DATA, messageItem.toJson()),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, a mutability flag must be given explicitly, otherwise creating
            // the PendingIntent throws.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    )
}
