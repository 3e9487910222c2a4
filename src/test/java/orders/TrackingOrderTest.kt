package orders

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import api.toTrackedOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import sk.evlenex.bistro.R
import sk.evlenex.bistro.bistroapi.JsonRoot
import testing.LocalApp
import testing.LocalApp.server
import ui.user.orders.TrackingOrder

/** Job 10: the tracking screen follows the order as the server moves it (websocket), and rates the courier. */
@RunWith(RobolectricTestRunner::class)
class TrackingOrderTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private var screen: ActivityController<TrackingOrder>? = null

    /** Closes the screen, so its composition (spinners, a focused field) does not keep later tests busy. */
    @After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Places an order as the logged-in customer and opens its tracking screen the way checkout does. */
    private fun trackNewOrder(): String {
        // The state badge spins for ever: the test moves the clock on itself.
        compose.mainClock.autoAdvance = false
        LocalApp.pointAppAtLocalServer()
        val hash = placeOrder()
        logIn()
        // The app's tracking socket (CUSTOM_SOCKET_URL) listens to the customer's active order.
        LocalApp.waitUntil { server.listeners(hash) > 0 }
        screen = Robolectric.buildActivity(
            TrackingOrder::class.java,
            Intent(LocalApp.context, TrackingOrder::class.java).putExtra("ORDER_HASH", hash).putExtra("OPENER", "Thanks")
        ).setup()
        shown("Waiting for the restaurant")
        return hash
    }

    /** The shown node with [text], once the screen shows it. */
    private fun shown(text: String): SemanticsNodeInteraction {
        val end = System.currentTimeMillis() + 30_000
        while (compose.onAllNodes(hasText(text) and isVisible()).fetchSemanticsNodes(false).isEmpty()) {
            check(System.currentTimeMillis() < end) { "'$text' not shown" }
            compose.mainClock.advanceTimeBy(50)
            Thread.sleep(20)
        }
        return compose.onAllNodes(hasText(text) and isVisible())[0]
    }

    private fun isVisible() = SemanticsMatcher("laid out") { !it.boundsInRoot.isEmpty }

    /** The cart button right of the state badge ("min."), which opens and closes the order's product list. */
    private fun cartButton(): SemanticsNodeInteraction {
        val badge = shown("min.").fetchSemanticsNode().boundsInRoot.center
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { badge.y in it.boundsInRoot.top..it.boundsInRoot.bottom }.maxBy { it.boundsInRoot.left }
        return compose.onNode(SemanticsMatcher("cart button") { it.id == button.id })
    }

    private fun string(id: Int) = LocalApp.context.getString(id)

    /** The five stars (32dp, 8dp apart) sit centred 10dp below the title: taps the fifth. */
    private fun tapFifthStar() =
        shown(string(R.string.tracking_order_courier_rating_title)).performTouchInput { click(Offset(centerX + 80.dp.toPx(), height + 26.dp.toPx())) }

    @Test
    fun stateAndEtaChangeWhenTheServerMovesTheOrder() {
        val hash = trackNewOrder()
        shown("-")

        server.advanceOrder(hash)

        shown("The restaurant is preparing your order")
        // The eta is the minutes left, shown beside "min.".
        val eta = rpc("customer_getPlannedOrderDetail", """["$hash"]""").asJsonObject["eta"].asString
        shown(eta)
        assertTrue(eta, eta.toIntOrNull() in 1..60)
    }

    @Test
    fun deliveredOrderRatesTheCourier() {
        val hash = trackNewOrder()
        deliver(hash)

        tapFifthStar()
        val field = compose.onAllNodes(hasSetTextAction())
        shown(string(R.string.tracking_order_courier_rating_placeholder))
        field[0].performTextInput("Fast and kind")
        // On this small screen the button is below the sheet's fold; its click action is what the user reaches.
        compose.onNode(hasText(string(R.string.tracking_order_courier_rating_send)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

        shown(string(R.string.tracking_order_courier_rating_thanks))
        assertTrue(server.received().toString(), server.received().any {
            it.contains("\"carrierRating\"") && it.contains(hash) && it.contains("\"grade\":5") && it.contains("Fast and kind")
        })
    }

    /**
     * On a portrait phone the sheet opens before the order can be rated and again with the rating box;
     * a star tapped there expands it, and turned to landscape, the restored sheet still opens.
     */
    @Test
    fun expandedSheetSurvivesTurningThePhone() {
        RuntimeEnvironment.setQualifiers("w411dp-h891dp")
        deliver(trackNewOrder())
        shown(string(R.string.tracking_order_courier_rating_title))
        // The sheet rises to make room for the rating box; a tap while it moves would only stop it.
        compose.mainClock.advanceTimeBy(1_000)
        tapFifthStar()
        shown(string(R.string.tracking_order_courier_rating_placeholder))
        compose.mainClock.advanceTimeBy(2_000)

        RuntimeEnvironment.setQualifiers("w891dp-h411dp")
        screen!!.configurationChange().visible()
        compose.mainClock.advanceTimeBy(1_000)

        shown(string(R.string.tracking_order_courier_rating_title))
    }

    @Test
    fun backClosesTheProductListBeforeTheScreen() {
        val hash = trackNewOrder()
        val header = LocalApp.context.getString(R.string.tracking_order_list_order_id, orderId(hash))
        cartButton().performSemanticsAction(SemanticsActions.OnClick)
        shown(header)

        screen!!.get().onBackPressedDispatcher.onBackPressed()

        assertFalse("back closed the tracking screen", screen!!.get().isFinishing)
        compose.mainClock.advanceTimeBy(5_000)
        assertTrue(compose.onAllNodes(hasText(header) and isVisible()).fetchSemanticsNodes(false).isEmpty())
        shown("Waiting for the restaurant")
    }

    /** The server's answer for an order whose restaurant has no position still parses; only the map marker is left out. */
    @Test
    fun restaurantWithoutGpsStillGivesTheTrackedOrder() {
        // Lets the app's start-up messages run now, not after this short test has ended.
        LocalApp.pointAppAtLocalServer()
        val answer = rpc("customer_getPlannedOrderDetail", """["${placeOrder()}"]""").asJsonObject
        answer["restaurant_address"].asJsonObject.remove("gps")

        val order = toTrackedOrder(JsonRoot(answer))

        assertNull(order.restaurantLatLon)
        assertEquals("Pizzeria Napoli", order.restaurant)
        assertTrue(order.restaurantAddress, order.restaurantAddress!!.isNotBlank())
    }
}
