/*
 * Shared helpers for the order tests. They provide a thin RPC client over the local server, acting
 * as the seeded customer, and order set-up steps built on it: place, look up the id, deliver and
 * log in. They also provide view lookups. withText walks classic view trees for shown TextViews,
 * while composeRoots finds Compose roots in the same tree, so their merged semantics nodes can be
 * searched by text.
 */
package orders

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.send
import app.state
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import core.LoginMsg
import functional.State
import testing.LocalApp

/** The seeded customer; orders are placed and the app is logged in as this one. */
internal const val PHONE = "+421900123456"
private const val ADDRESS = """{"searchableName":"Obchodná 1, Bratislava","ref":"address"}"""

/** Runs an RPC method on the local server as the seeded customer and gives its result. */
internal fun rpc(method: String, params: String): JsonElement {
    val answer = JsonParser.parseString(LocalApp.server.call(method, params, PHONE)).asJsonObject
    // Fails with the method name and the whole answer unless error is absent or JSON null;
    // otherwise it returns result, which may itself be absent.
    check(answer["error"]?.isJsonNull ?: true) { "$method: $answer" }
    return answer["result"]
}

/** Places a cash order (delivered to Obchodná 1) of [qty] × [product] from [shop] through the server's RPC; gives its hash. */
internal fun placeOrder(shop: Long = 101, product: Long = 1201, qty: Int = 5): String {
    // The cart is created holding the product and the delivery address; its cartHash then feeds
    // checkout_submit, which answers with the order_hash.
    val cart = rpc("cart_insert", """[null,$shop,$product,$qty,null,null,null,false,$ADDRESS]""").asJsonObject["cartHash"].asString
    val data = """{"name":"Ján","lastname":"Novák","phone":"$PHONE","email":"jan.novak@example.com","agreements":["vop"],"paymentMethod":1}"""
    return rpc("checkout_submit", """["$cart",$data,$ADDRESS,null]""").asJsonObject["order_hash"].asString
}

/** The order's id (what the order screens are opened with). */
internal fun orderId(hash: String): String =
    rpc("customer_getPlannedOrderDetail", """["$hash"]""").asJsonObject["id_order"].asString

internal fun deliver(hash: String) {
    // Steps the order one state at a time until the server reports delivered; an order that is
    // already delivered makes no call.
    while (LocalApp.server.orderState(hash) != "delivered") LocalApp.server.advanceOrder(hash)
}

/** Logs the app in as the seeded customer through its own message. */
internal fun logIn() {
    send(LoginMsg.LogInBistro(PHONE, "heslo123", "test-recaptcha"))
    // Returns only once the app's session has become Content, so later steps see a logged-in app.
    LocalApp.waitUntil { state.value().session is State.Content }
}

/** Views under [root] whose text is [text]. */
internal fun View.withText(text: String): List<TextView> = when {
    // isShown leaves out views that are hidden or detached, and the text must match exactly.
    this is TextView && this.text.toString() == text && isShown -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).withText(text) }
    else -> emptyList()
}

private fun View.composeRoots(): List<View> = when {
    // Recursion stops at a Compose root; its children are not searched further.
    this is RootForTest -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
    else -> emptyList()
}

/** The Compose root view of the activity's window. */
internal fun Activity.composeRoot(): View = window.decorView.composeRoots().first()

/** Compose nodes (merged) of the activity's window. */
internal fun Activity.composeNodes(): List<SemanticsNode> =
    window.decorView.composeRoots().flatMap { (it as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

internal fun Activity.nodesWithText(text: String): List<SemanticsNode> =
    composeNodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** Taps the view at ([x], [y]) px, in its own coordinates. */
internal fun View.tap(x: Float, y: Float) {
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    // UP follows DOWN by 20 ms at the same point, which the view reads as a tap.
    dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
}
