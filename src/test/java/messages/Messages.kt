/*
 * Helpers the message tests share for talking to the local server and stepping through the UI. rpc
 * runs JSON-RPC methods either as a customer through the server's own call or as this device's
 * guest over plain HTTP. canceledOrder uses rpc to put a cart through checkout and then cancels
 * the order, which leaves an inbox message. nextStarted and tap let tests follow started screens
 * and clicks on the main looper.
 */
package messages

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import testing.LocalApp
import testing.UiSteps
import java.net.HttpURLConnection
import java.net.URL

/**
 * The delivery address is passed as a JSON value both when the cart is created and when the order
 * is submitted.
 */
private const val ADDRESS = """{"searchableName":"Obchodná 1, Bratislava","ref":"address"}"""

/**
 * Runs an RPC method on the local server as the customer [phone], or as this app's device (a guest) when
 * [phone] is null; gives its result.
 */
internal fun rpc(method: String, params: String, phone: String?): JsonElement {
    // Customers go through the server's own call helper; a guest request is posted as raw JSON-RPC
    // to the app's RPC address.
    val text = if (phone != null) LocalApp.server.call(method, params, phone) else {
        val http = URL(LocalApp.server.rpcUrl()).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        // The guest's identity object is built from this app's device ID and goes first in the
        // params.
        val device = """{"userType":0,"dev_id":"${UiSteps.app.http.deviceID.value}","dev_type":1}"""
        // The square brackets around the given params are stripped, so they follow the device
        // object inside one params array.
        http.outputStream.use { it.write("""{"id":1,"method":"$method","params":[$device,${params.removeSurrounding("[", "]")}]}""".toByteArray()) }
        http.inputStream.reader().readText()
    }
    val answer = JsonParser.parseString(text).asJsonObject
    // Fails, showing the method and the whole answer, whenever the answer has a non-null error
    // member.
    check(answer["error"]?.isJsonNull ?: true) { "$method: $answer" }
    return answer["result"]
}

/**
 * Places a cash order from pizzeria-napoli for [phone] (as that customer, or as this device's guest after the
 * SMS check) and cancels it, which puts a "tracking" message in that one's inbox; gives the order hash.
 */
internal fun canceledOrder(phone: String, asGuest: Boolean): String {
    // A guest has no customer phone, so every call below is then made as the device.
    val who = phone.takeUnless { asGuest }
    val cart = rpc("cart_insert", "[null,101,1201,5,null,null,null,false,$ADDRESS]", who).asJsonObject["cartHash"].asString
    val verified = if (!asGuest) "null" else {
        val hash = rpc("checkout_verifyPhoneNumber", """[null,"$phone",null]""", null).asString
        // The guest's phone is verified in two steps: the first call gives a hash, and the second
        // sends it with the last SMS code; that result becomes the submit's verification argument.
        rpc("checkout_verifyPhoneNumber", """["$hash","$phone","${LocalApp.server.lastSmsCode(phone)}"]""", null).toString()
    }
    val data = """{"name":"Eva","lastname":"Malá","phone":"$phone","email":"eva@example.com","agreements":["vop"],"paymentMethod":1}"""
    val order = rpc("checkout_submit", """["$cart",$data,$ADDRESS,$verified]""", who).asJsonObject["order_hash"].asString
    // Cancelling on the server is what puts the message in the inbox.
    LocalApp.server.setOrderState(order, "canceled", "test")
    return order
}

/** The next screen of class [screen] the app started, as its intent (screens started before it are passed over). */
internal fun nextStarted(screen: Class<*>): Intent? {
    var started = shadowOf(UiSteps.app).nextStartedActivity
    // Discards started intents of other classes until one matches or none are left.
    while (started != null && started.component?.className != screen.name) started = shadowOf(UiSteps.app).nextStartedActivity
    return started
}

/** Taps the view and lets the main looper run what the tap posted (the click debounce's re-enable among it). */
internal fun View.tap() {
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
