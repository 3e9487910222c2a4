/*
 * Receives FCM pushes and token refreshes. Braze pushes are handed off first; for the rest, the
 * notification_data JSON is parsed. An orderStateChanged action only triggers order reloads. Any
 * other action is built into a MessageItem that goes either to the in-app newNotification flow or
 * to a stored entry plus a status-bar notification, followed by reloads of messages and user data.
 * Any failure in this path is reported as a crash that carries the raw push data.
 */
package notification

import app.asJson
import app.isLoggedUser
import app.log
import app.logCrash
import app.saveFcmToken
import app.saveLastPushIdToShow
import app.send
import app.shouldShowNotification
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import common.preferences
import core.Msg
import core.UserMsg
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import model.MessageAction
import model.MessageActionType
import model.MessageData
import model.MessageItem
import model.UTMParams
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getExists
import sk.evlenex.bistro.bistroapi.getNullString
import sk.evlenex.bistro.bistroapi.getString

class NotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.data.log("PUSH NOTIFICATION")

        // Braze returns true when the push is its own, and then none of the parsing below runs.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            return
        }
        try {

            // The !! on these three keys makes a missing uniqId, valid_until or notification_data
            // throw into the catch below, so no notification is shown.
            val id = remoteMessage.data["uniqId"]!!
            val validUntil = remoteMessage.data["valid_until"]!!
            val notificationData = remoteMessage.data["notification_data"]!!
            val jsonObject = notificationData.asJson()
            if (jsonObject["action"].getString() == "orderStateChanged") {
                send(UserMsg.LoadHistoryOrders)
                send(UserMsg.LoadNewOrders)
                // This path reads the order id from the key idOrder, while the message path below
                // reads id_order.
                send(UserMsg.LoadOrderDetail(jsonObject["action_params"]["idOrder"].getString()))
                send(UserMsg.LoadTrackedOrder(jsonObject["action_params"]["idOrder"].getString()))
            } else {
                val title = jsonObject["title"].getString()
                val message = jsonObject["message"].getString()
                val actionButton = jsonObject["action_button_label"].getString()
                val imageURL = jsonObject["image"].getNullString()
                // UTM params are only built when utm_source is present; the other four may still
                // be null.
                val utmParams = if (jsonObject["action_params"]["utm_source"].getExists()) UTMParams(
                    jsonObject["action_params"]["utm_source"].getNullString(),
                    jsonObject["action_params"]["utm_medium"].getNullString(),
                    jsonObject["action_params"]["utm_campaign"].getNullString(),
                    jsonObject["action_params"]["utm_term"].getNullString(),
                    jsonObject["action_params"]["utm_content"].getNullString(),
                ) else null
                // The action name must match a MessageActionType constant exactly; a null name (!!
                // throws) or an unknown one such as "fooBar" (valueOf throws) becomes
                // MessageActionType.none.
                val msgActionType = jsonObject["action"].getString().run {
                    try {
                        MessageActionType.valueOf(this!!)
                    } catch (e: Exception) {
                        null
                    } ?: MessageActionType.none
                }
                // A missing redirect becomes "0L", missing view, location, cuisine and restaurant
                // become empty strings, and the remaining fields stay null.
                val messageAction = MessageAction(
                    msgActionType,
                    jsonObject["action_params"]["id_order"].getNullString() ,
                    jsonObject["action_params"]["order_hash"].getNullString() ,
                    jsonObject["action_params"]["redirect"].getNullString() ?: "0L",
                    jsonObject["action_params"]["url"].getNullString() ,
                    jsonObject["action_params"]["view"].getNullString()  ?: "",
                    jsonObject["action_params"]["location"].getNullString() ?: "",
                    jsonObject["action_params"]["cuisine"].getNullString() ?: "",
                    jsonObject["action_params"]["restaurant"].getNullString()  ?: "",
                    jsonObject["action_params"]["filter"].getNullString() ,
                    jsonObject["action_params"]["dynamicFilter"].getNullString() ,
                )
                val payload = MessageData(
                    title,
                    message,
                    messageAction,
                    actionButton,
                    imageURL,
                    utmParams
                )

                val newMessage = MessageItem(id,null,false,payload)

                // The expiry check applies only to the in-app path; the status-bar path shows the
                // message regardless and stores the expiry time alongside it. valid_until is
                // parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone.
                if (shouldShowNotification.value()) {
                    val validUntilNumber = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(validUntil).time
                    if (Calendar.getInstance().time.time < validUntilNumber) {
                        // tryEmit never suspends here, and because replay is 0 the message is lost
                        // when nothing collects newNotification at that moment.
                        newNotification.tryEmit(newMessage)
                    }
                } else {
                    preferences.saveLastPushIdToShow(newMessage, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(validUntil).time)
                    showStatusBarNotification(newMessage)
                }

                // These reloads run for every non-order push, whether or not it was shown.
                send(UserMsg.ResetMessages)
                send(UserMsg.LoadMessages)
                send(UserMsg.RefreshUserData)

                if (!this.isLoggedUser()) {
                    send(UserMsg.LoadMessageForNotLogged)
                }
            }
        } catch (e: Throwable) {
            // The crash report is a new Throwable carrying the raw push data, not the caught
            // exception.
            e.printStackTrace()
            logCrash(Throwable("PUSH NOTIFICATION -> ${remoteMessage.data}"))
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is saved locally before being sent for registration.
        preferences.saveFcmToken(token)
        send(Msg.RegisterPushToken(token))
    }
}
