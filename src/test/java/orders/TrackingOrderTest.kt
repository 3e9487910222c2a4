package orders

import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.server
import testing.UiSteps
import ui.user.orders.TrackingOrder

/** Job 10: the tracking screen follows the order as the server moves it (websocket), and rates the courier. */
@RunWith(RobolectricTestRunner::class)
class TrackingOrderTest {

    /** Places an order as the logged-in customer and opens its tracking screen the way checkout does. */
    private fun trackNewOrder(): Pair<String, TrackingOrder> {
        LocalApp.pointAppAtLocalServer()
        val hash = placeOrder()
        logIn()
        // The app's tracking socket (CUSTOM_SOCKET_URL) listens to the customer's active order.
        LocalApp.waitUntil { server.listeners(hash) > 0 }
        val screen = Robolectric.buildActivity(
            TrackingOrder::class.java,
            Intent(LocalApp.context, TrackingOrder::class.java).putExtra("ORDER_HASH", hash).putExtra("OPENER", "Thanks")
        ).setup().get()
        screen.waitForText("Waiting for the restaurant")
        return hash to screen
    }

    private fun TrackingOrder.waitForText(text: String): SemanticsNode {
        // The app's state changes come from other threads: apply them to Compose, as a frame would.
        UiSteps.settle { Snapshot.sendApplyNotifications(); nodesWithText(text).isNotEmpty() }
        return nodesWithText(text).first()
    }

    @Test
    fun stateAndEtaChangeWhenTheServerMovesTheOrder() {
        val (hash, screen) = trackNewOrder()
        screen.waitForText("-")

        server.advanceOrder(hash)

        screen.waitForText("The restaurant is preparing your order")
        screen.waitForText(rpc("customer_getPlannedOrderDetail", """["$hash"]""").asJsonObject["eta"].asString)
    }

    @Test
    fun deliveredOrderRatesTheCourier() {
        val (hash, screen) = trackNewOrder()
        deliver(hash)

        // The five stars (32dp, 8dp apart) sit centred 10dp below the title: tap the fifth.
        val title = screen.waitForText(screen.getString(R.string.tracking_order_courier_rating_title)).boundsInRoot
        val dp = screen.resources.displayMetrics.density
        screen.composeRoot().tap(title.center.x + 80 * dp, title.bottom + 26 * dp)
        UiSteps.settle { Snapshot.sendApplyNotifications(); screen.composeNodes().any { SemanticsActions.SetText in it.config } }
        screen.composeNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Fast and kind"))
        screen.waitForText(screen.getString(R.string.tracking_order_courier_rating_send)).config[SemanticsActions.OnClick].action!!()

        screen.waitForText(screen.getString(R.string.tracking_order_courier_rating_thanks))
        assertTrue(server.received().toString(), server.received().any {
            it.contains("\"carrierRating\"") && it.contains(hash) && it.contains("\"grade\":5") && it.contains("Fast and kind")
        })
    }
}
