/*
 * Tests the options on the cart sheet against the local server, with the map fragment shadowed.
 * Each test fills a cart through Steps and opens the sheet. After each click it first waits for
 * the server's cart to show the change and then for the app's cart update to be idle, so the rows
 * read afterwards show the new cart. The expected values come from serverCart's raw JSON: totals,
 * discounts, shipping and minimum-price info.
 */
package cart

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.state
import cart.Steps.cartRow
import cart.Steps.cartWith
import cart.Steps.dialogWith
import cart.Steps.openCartSheet
import cart.Steps.press
import cart.Steps.serverCart
import functional.Update
import model.CheckoutAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import testing.ShadowSupportMapFragment
import testing.UiSteps
import ui.CheckoutNewActivity
import ui.PreciseLocationActivity

/** The cart sheet's options: credits, the minimum-order surcharge and the way of delivery. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class])
class CartOptionsTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = Steps.closeAll()

    /**
     * Cart updates run in the background, and rows read while one is running could still show the
     * old cart.
     */
    private fun idle() = waitUntil { state.value().cartUpdating == Update.NotRunning }

    @Test
    fun creditsOfALoggedInCustomerPayPartOfTheCart() {
        UiSteps.logIn("+421900123456")
        cartWith(102, "burger-house", "Burger House", "Hranolky")
        val home = openCartSheet()
        idle()
        // Credits count from 5 € of products on.
        cartRow(home, R.id.add_quantity).performClick()
        waitUntil { serverCart()["totals"].asJsonObject["total"].asString == "5.00" }
        idle()

        cartRow(home, R.id.usable_credits).performClick()
        // use_credits turns to 1 once the server has applied the credits.
        waitUntil { serverCart()["discounts"].asJsonObject["credits"].asJsonObject["use_credits"].asInt == 1 }
        idle()
        // The row's text is the resource string formatted with the number of credits used.
        assertEquals(home.getString(R.string.user_used_credits, "150"), (cartRow(home, R.id.usable_credits_text) as TextView).text.toString())
        assertTrue((cartRow(home, R.id.usable_credits_check) as CompoundButton).isChecked)
    }

    @Test
    fun surchargeOfThreeEurosOrMoreIsConfirmedThenCheckoutOpens() {
        cartWith(102, "burger-house", "Burger House", "Hranolky")
        val home = openCartSheet()
        idle()
        // The total before the surcharge is kept, so the increase can be compared below.
        val total = serverCart()["totals"].asJsonObject["total_order_wt"].asBigDecimal

        cartRow(home, R.id.parent).performClick()
        // The dialog is found by its title, which is formatted with 7.5, and pressing its default
        // button confirms the surcharge.
        dialogWith(home.getString(R.string.cart_surcharge_3e_dialog_title, 7.5)).press()

        waitUntil { serverCart()["minPriceInfo"].asJsonObject["surcharge"].asBoolean }
        // The total grows by exactly 7.50, and both sides are BigDecimal, so no floating-point
        // rounding enters the comparison.
        assertEquals(total + "7.50".toBigDecimal(), serverCart()["totals"].asJsonObject["total_order_wt"].asBigDecimal)
        // With the surcharge confirmed, the checkout screen is the next to open.
        Steps.open(CheckoutNewActivity::class.java)
    }

    @Test
    fun takeawayInsteadOfDelivery() {
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        val home = openCartSheet()
        idle()

        cartRow(home, R.id.takeaway).performClick()

        // The server's shipping switches to takeaway, and the idle wait lets the sheet redraw
        // before its rows are read.
        waitUntil { serverCart()["shipping"].asJsonObject["takeaway"].asInt == 1 }
        idle()
        assertTrue((cartRow(home, R.id.delivery_takeaway) as CompoundButton).isChecked)
        // In takeaway mode the row shows the address where the order is picked up.
        assertEquals("Obchodná 12, Bratislava", (cartRow(home, R.id.takeaway_location) as TextView).text.toString())
    }

    @Test
    fun firstFoodTakenAwayStartsATakeawayOrder() {
        Steps.chooseLocality("Bratislava")
        Steps.tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        // A town is no address to deliver to: the restaurant asks where, and the customer picks takeaway.
        Steps.open(PreciseLocationActivity::class.java).findViewById<View>(R.id.locations_takeaway).performClick()

        // The order exists only once takeaway has been chosen on the location screen.
        waitUntil { state.value().order != null }
        idle()
        assertEquals(1, serverCart()["shipping"].asJsonObject["takeaway"].asInt)
        assertEquals(CheckoutAddress.TakeAway, state.value().order!!.address)
    }
}
