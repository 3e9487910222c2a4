/*
 * Listens on an OkHttp WebSocket for live order and session updates and turns them into UserMsg
 * messages for the app. When the socket opens, it asks for fresh user data and for each active
 * order, then sends the registration and language frames. Incoming JSON is routed by
 * metadata.messageType: delivery notifications update matching orders held in state,
 * sessionReconnect passes a new URL to reconnect, and revocation reloads data. Close codes choose
 * between reconnecting to the same URL, reconnecting to a URL taken from the reason, or logging.
 * The resetRetry callback runs after open, on every message and on every close.
 */
package ui.user.orders

import android.util.Log

import app.logCrash
import app.state

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser

import core.UserMsg

import functional.valueOrNull

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

/**
 * The three callbacks leave connection control to the owner; this listener itself never opens a
 * new socket.
 */
class WsSocket(
    private val requestJson: String,
    private val requestLang: String,
    private val socketUrl: String,
    private val activeOrders: List<String>,
    private val resetRetry: () -> Unit,
    private val restart: () -> Unit,
    private val reconnect: (String) -> Unit,
): WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Log.e("BistroWebSocket", "WEBSocket onOpen $socketUrl")
        Log.e("BistroWebSocket", "reg: $requestJson")
        Log.e("BistroWebSocket", "lan: $requestLang")

        app.send(UserMsg.RefreshUserData)
        activeOrders.forEach {
            app.send(UserMsg.LoadTrackedOrder(it))
        }
        // The registration JSON is sent before the language frame, and both are queued after the
        // app messages above.
        webSocket.send(requestJson)
        webSocket.send(requestLang)

        resetRetry()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.e("BistroWebSocket", "WEBSocket onFailure ${t.localizedMessage}; $response")
        try {
            // The try block keeps a Crashlytics error from skipping logCrash below; a null
            // response is recorded as the text null.
            FirebaseCrashlytics.getInstance().setCustomKey("response", response.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        logCrash(t)
        // Only this exact localized message triggers restart; every other failure is just logged.
        if (t.localizedMessage == "Software caused connection abort") {
            restart()
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        Log.e("BistroWebSocket", "WEBSocket onClosing $code; $reason")


        when (code) {
            4001, 4002 -> {
                reconnect(socketUrl)
            }
            // the close reason carries the URL to reconnect to
            4003 -> {
                // If the reason has no data.reconnectUrl, no reconnect happens here, although
                // resetRetry still runs below.
                JsonParser.parseString(reason)?.let {
                    it["data"]["reconnectUrl"].nullString?.let { reconnect(it) }
                }
            }
            else -> logCrash("$code - $reason")
        }
        resetRetry()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        resetRetry()

        try {
            // Any exception thrown while parsing or handling a frame is caught below, so one bad
            // frame is logged and the socket stays open.
            JsonParser.parseString(text).let { root ->
                when (root["metadata"]["messageType"].string) {
                    "notification" -> {
                        Log.e("BistroWebSocket", text)
                        if (root["metadata"]["topicType"].string == "orderDelivery-v1") {
                            // For logged-in users the order is looked up in the session's active
                            // orders, and otherwise in the device's tracked orders. A missing
                            // orderHash falls back to the key "0L".
                            if (state.value().session != null) {
                                val order = state.value().session?.valueOrNull?.user?.activeOrders?.get(root["payload"]["order"]["orderHash"].nullString ?: "0L")
                                if (order != null) {
                                    app.send(UserMsg.UpdateActiveTrackingOrder(order.updateFromJson(root["payload"]["order"])))
                                }
                            } else {
                                val order = state.value().trackedOrdersForDevice?.valueOrNull?.get(root["payload"]["order"]["orderHash"].nullString ?: "0L")
                                if (order != null) {
                                    app.send(UserMsg.UpdateActiveTrackingOrderForDevice(order.updateFromJson(root["payload"]["order"])))
                                }
                            }
                            // Whichever branch ran above, the tracked-orders map is also updated
                            // here, from the whole payload rather than from payload.order.
                            val trackedOrder = state.value().trackedOrders.get(root["payload"]["order"]["orderHash"].nullString ?: "0L")?.valueOrNull
                            if (trackedOrder != null) {
                                app.send(UserMsg.UpdateTrackingOrder(trackedOrder.updateFromJson(root["payload"])))
                            }
                        }
                    }
                    "sessionReconnect" -> {
                        Log.e("BistroWebSocket", "sessionReconnect ${root["payload"]["session"]["reconnectUrl"].nullString}")
                        root["payload"]["session"]["reconnectUrl"].nullString?.let { reconnect(it) }
                    }
                    "revocation" -> {
                        Log.e("BistroWebSocket", "revocation")
                        // Device orders are reloaded only when a device secret is stored, but user
                        // data is refreshed either way.
                        state.value().deviceSecret?.let {
                            app.send(UserMsg.LoadTrackedOrderForDevice(it))
                        }
                        app.send(UserMsg.RefreshUserData)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logCrash(e)
        }
    }
}
