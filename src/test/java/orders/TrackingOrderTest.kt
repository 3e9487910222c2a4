package orders

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.server
import ui.user.orders.TrackingOrder

/** Job 10: the tracking screen follows the order as the server moves it (websocket), and rates the courier. */
@RunWith(RobolectricTestRunner::class)
class TrackingOrderTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Places an order as the logged-in customer and opens its tracking screen the way checkout does. */
    private fun trackNewOrder(): String {
        LocalApp.pointAppAtLocalServer()
        val hash = placeOrder()
        logIn()
        // The app's tracking socket (CUSTOM_SOCKET_URL) listens to the customer's active order.
        LocalApp.waitUntil { server.listeners(hash) > 0 }
        Robolectric.buildActivity(
            TrackingOrder::class.java,
            Intent(LocalApp.context, TrackingOrder::class.java).putExtra("ORDER_HASH", hash).putExtra("OPENER", "Thanks")
        ).setup()
        waitForText("Waiting for the restaurant")
        return hash
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun string(id: Int) = LocalApp.context.getString(id)

    @Test
    fun stateAndEtaChangeWhenTheServerMovesTheOrder() {
        val hash = trackNewOrder()
        compose.onNodeWithText("-").assertExists()

        server.advanceOrder(hash)

        waitForText("The restaurant is preparing your order")
        val eta = rpc("customer_getPlannedOrderDetail", """["$hash"]""").asJsonObject["eta"].asString
        compose.onNodeWithText(eta).assertExists()
    }

    @Test
    fun deliveredOrderRatesTheCourier() {
        val hash = trackNewOrder()
        deliver(hash)

        val title = string(R.string.tracking_order_courier_rating_title)
        waitForText(title)
        // The five stars (32dp, 8dp apart) sit centred 10dp below the title: tap the fifth.
        compose.onNodeWithText(title).performTouchInput { click(Offset(centerX + 80.dp.toPx(), height + 26.dp.toPx())) }
        compose.onNode(hasSetTextAction()).performTextInput("Fast and kind")
        compose.onNodeWithText(string(R.string.tracking_order_courier_rating_send)).performClick()

        waitForText(string(R.string.tracking_order_courier_rating_thanks))
        assertTrue(server.received().toString(), server.received().any {
            it.contains("\"carrierRating\"") && it.contains(hash) && it.contains("\"grade\":5") && it.contains("Fast and kind")
        })
    }
}
