/*
 * Keeps one WebSocket open to an order-event service for the orders the user follows, and merges
 * the JSON updates it receives into order models. trackingSockets combines three flows: the
 * followed order hashes, the socket URL and a connectivity timestamp. Each new combination cancels
 * the current socket and opens a new one, which first gets a listen request and a language option.
 * Callbacks given to WsSocket reset or bump a shared retry counter, or write the URL back. The
 * updateFromJson extensions return copies that take a field from the JSON where its key is present
 * and keep the old value otherwise.
 */
package ui.user.orders

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log

import api.getApiLanguage
import api.getVehicleTypeSocket

import app.S
import app.customSocketUrl
import app.getFlow
import app.session
import app.trackedOrdersForDevice

import common.latest
import common.preferences

import functional.getValueOrNull

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import model.ActiveOrder
import model.DriverVehicle
import model.LatLon
import model.TrackedOrder
import model.trackingOrderState

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

import shared.AtomicCache
import shared.getFlow
import shared.updateFlow

import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.JsonBuilder
import sk.evlenex.bistro.bistroapi.exists
import sk.evlenex.bistro.bistroapi.double
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullDouble
import sk.evlenex.bistro.bistroapi.nullString

/**
 * The collecting job runs in GlobalScope, so it is not bound to the caller's lifecycle, and the
 * receiver it registers is unregistered in invokeOnCompletion when that job ends.
 */
fun Context.trackingSockets() {
    val client = OkHttpClient.Builder()
        .build()
    // Shared by all collect iterations: each emission cancels the previous socket before assigning
    // a new one, so this function holds at most one open socket at a time.
    var webSocket: WebSocket? = null

    // Yields null while no tracked-orders value is loaded; filterNotNull drops those nulls before
    // the list reaches the socket.
    val orderHashesListFlow: Flow<List<String>?> =
        S.trackedOrdersForDevice.getFlow().map { trackedOrders ->
            trackedOrders?.getValueOrNull()?.values?.map { trackedOrder -> trackedOrder.orderHash }
        }
    val customerHashesListFlow = S.session.getFlow()
        .map { session ->
            session?.getValueOrNull()?.user?.activeOrders?.values?.map { type -> type.orderHash }
        }
    // Logged-in users follow their session's active orders, others the orders tracked for this device
    val finalHashesListFlow =
        S.session.getFlow()
            .transformLatest {
                // transformLatest cancels the previous inner collection on each session emission,
                // so a login or logout switches the hash source instead of merging both.
                emitAll(
                    if (it != null) customerHashesListFlow
                    else orderHashesListFlow
                )
            }

    // Starts from the custom URL preference if set, else SOCKET_URL; WsSocket's third callback
    // writes this value back unchanged.
    val defaultSocketUrl = AtomicCache(preferences.customSocketUrl() ?: SOCKET_URL)
    // Timestamp of the last connectivity change; updating it triggers a reconnect
    val isConnectedToInternet = AtomicCache(System.currentTimeMillis())

    // Created lazily, on first access inside the launched coroutine, where it is registered.
    val connectivityReceiver: ConnectivityReceiver by lazy {
        ConnectivityReceiver {
            isConnectedToInternet.updateFlow { System.currentTimeMillis() }
        }
    }

    GlobalScope
        .launch {
            // Captured by WsSocket's callbacks: the first resets it and the second increments it,
            // so it counts failures since the last reset.
            var retry = 0
            registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )


        // debounce(3_000) merges a burst of connectivity changes into one reconnect 3 s after the
        // last one. distinctUntilChanged keeps a re-emitted identical hash list from reopening the
        // socket.
        latest(
                finalHashesListFlow
                .filterNotNull()
                .distinctUntilChanged(),
                    defaultSocketUrl.getFlow(),
                    isConnectedToInternet.getFlow()
                        .debounce(3_000)
                        .onEach {
                            Log.e(TAG, "Reconnecting retry:${retry} ...")
                        }
                )
                .collect { (orderHashes, socketUrl, _) ->
                    webSocket?.cancel()
                    // With an empty list the old socket is only cancelled and none is opened, so
                    // tracking pauses until a non-empty list arrives.
                    if (orderHashes.isNotEmpty()) {
                        // The setting is read again on each (re)connect, so a changed custom URL is used.
                        val socketRequest = Request.Builder()
                            .url(preferences.customSocketUrl() ?: socketUrl)
                            .build()

                        webSocket =
                            client.newWebSocket(
                                socketRequest,
                                WsSocket(
                                    requestJson = JsonBuilder().apply {
                                        // The inner object is serialized to a string before it is
                                        // stored under "data". For hashes ["a1","b2"], topics
                                        // becomes ["orderDelivery-v1.a1","orderDelivery-v1.b2"].
                                        rangeTo("type", "listen")
                                        rangeTo("data",
                                            JsonBuilder().apply {
                                                rangeTo("topics",
                                                    orderHashes.map { "orderDelivery-v1.$it" }
                                                )
                                            }.toString()
                                        )
                                    }.toString(),
                                    requestLang =
                                    JsonBuilder().apply {
                                        // Sent through WsSocket as a separate message that carries
                                        // the language from getApiLanguage.
                                        rangeTo("type", "option")
                                        rangeTo("data",
                                            JsonBuilder().apply {
                                                rangeTo("lang",
                                                    this@trackingSockets.getApiLanguage()
                                                )
                                            }.toString()
                                        )
                                    }.toString(),
                                    socketUrl,
                                    orderHashes,
                                    {
                                        // Resetting here restores the full retry budget for later
                                        // failures.
                                        retry = 0
                                    },
                                    {
                                        // Retry at most three times before waiting for a connectivity change
                                        if (retry++ <= 2)
                                            // Post-increment compares the old value: retry 0, 1
                                            // and 2 pass, giving three timestamp bumps. At 3 the
                                            // check fails, so no reconnect follows until a real
                                            // connectivity change or a reset.
                                            isConnectedToInternet.updateFlow { System.currentTimeMillis() }
                                    },
                                    {
                                        defaultSocketUrl.updateFlow { it }
                                    }
                                )
                            )
                    }
                }
        }
        .invokeOnCompletion {
            // Runs on normal completion, cancellation or failure of the job, so the receiver is
            // unregistered in each case.
            Log.e(TAG, "TrackingSockets completed")
            unregisterReceiver(connectivityReceiver)
        }
}

/**
 * Tests key presence, not null: a present key with a null value passes through newJsonValue, which
 * can clear the field, while a missing key keeps oldValue.
 */
fun <R> Json.ifExistElseOld(
    newJsonValue: (Json) -> R,
    oldValue: R?,
): R? =
    if (this.exists) newJsonValue(this)
    else oldValue

/**
 * Same presence test, but the mapper must return a non-null R, so the result is never null.
 */
fun <R> Json.ifExistElseOldNotNull(
    newJsonValue: (Json) -> R,
    oldValue: R,
): R =
    if (this.exists) newJsonValue(this)
    else oldValue

/**
 * A null result for orderHash, from a present null key or a missing key with a null old value,
 * becomes "".
 */
fun ActiveOrder.updateFromJson(json: Json): ActiveOrder =
    this.copy(
        orderHash =
        json["orderHash"].ifExistElseOld(
            Json::nullString,
            orderHash
        ) ?: "",
        eta =
        json["eta"].ifExistElseOld(
            Json::nullString, eta
        ),
        shopName =
        json["shopName"].ifExistElseOld(
            Json::nullString, shopName
        ),
        trackingState =
        json["trackingState"].ifExistElseOldNotNull(
            { trackingOrderState(it.nullString) },
            trackingState
        ),
        trackingStateText =
        json["trackingStateText"].ifExistElseOld(
            Json::nullString,
            trackingStateText
        ),
    )

/**
 * Carrier fields are replaced, not merged: driverName becomes null when "carrier.name" is absent,
 * driverVehicle becomes null without "vehicleInfo", and type comes from "carrier.vehicleType" each
 * time. driverLatLon changes only when both lat and lon parse as doubles, and canRateBK keeps its
 * old value when the flag is null or absent.
 */
fun TrackedOrder.updateFromJson(json: Json): TrackedOrder =
    this.copy(
        state = json["order"]["trackingState"].ifExistElseOldNotNull(
            { trackingOrderState(it.nullString) },
            state
        ),
        stateDescription = json["order"]["trackingStateText"].ifExistElseOld(
            Json::nullString,
            stateDescription
        ),
        eta = json["order"]["eta"].ifExistElseOld(Json::nullString, eta),
        reasonText = json["order"]["reasonState"].ifExistElseOld(
            Json::nullString,
            reasonText
        ),
        driverName = json["carrier"]["name"].nullString,
        driverVehicle =
        if (json["carrier"]["vehicleInfo"].exists) {
            (driverVehicle ?: DriverVehicle()).copy(
                ecv = json["carrier"]["vehicleInfo"]["vrn"].ifExistElseOld(
                    Json::nullString, driverVehicle?.ecv
                ),
                model = json["carrier"]["vehicleInfo"]["model"].ifExistElseOld(
                    Json::nullString, driverVehicle?.model
                ),
                color = json["carrier"]["vehicleInfo"]["color"].ifExistElseOld(
                    Json::nullString, driverVehicle?.color
                ),
                type = json["carrier"]["vehicleType"].nullString?.let { getVehicleTypeSocket(it) }
            )
        } else null,
        driverLatLon =
        if (
            json["carrierGps"]["lat"].nullDouble != null &&
            json["carrierGps"]["lon"].nullDouble != null
        ) LatLon(
            json["carrierGps"]["lat"].double,
            json["carrierGps"]["lon"].double
        ) else driverLatLon,
        canRateBK = json["order"]["canRateCarrier"].nullBool ?: canRateBK
    )

/**
 * Used only when the custom URL preference is unset.
 */
private const val SOCKET_URL = "wss://eventsub.orders.example/ws"

private const val TAG = "OrderWebSocket"
