/*
 * Drives checkout end to end under Robolectric against the local server. Each test builds a cart
 * through the shared Steps helpers, opens checkout from the cart sheet and submits it. It then
 * checks both the screens the app started and the server's own record of the order and its
 * payment. Setup points the app at the local server, and teardown closes every activity and dialog
 * the steps kept, so one test's screens do not react to the next test's state. The private helpers
 * wrap repeated work: opening checkout once cart updates settle, ticking agreements and choosing a
 * payment option, and asking the server whether a cart was paid.
 */
package cart

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.state
import cart.Steps.cartWith
import cart.Steps.dialogWith
import cart.Steps.openCartSheet
import cart.Steps.press
import cart.Steps.select
import cart.Steps.server
import cart.Steps.snackbarWith
import cart.Steps.started
import cart.Steps.views
import functional.Update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import testing.ShadowSupportMapFragment
import testing.UiSteps
import ui.CheckoutNewActivity
import ui.PaymentErrorChangeMethod
import ui.PaymentResponseActivity
import ui.VerifyPhoneNumberActivity
import ui.startNewCheckout
import ui.user.orders.TrackingOrder
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class])
class CheckoutTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = Steps.closeAll()

    /** The cart sheet's checkout button opens checkout. */
    private fun checkout(): CheckoutNewActivity {
        val home = openCartSheet()
        // The checkout tap waits for any cart update to finish, because the cart sheet drops a tap
        // made while a change is on its way.
        waitUntil { state.value().cartUpdating == Update.NotRunning }
        home.findViewById<View>(R.id.cart_button).performClick()
        // Steps.open waits until the app starts CheckoutNewActivity, builds it from that intent
        // and keeps its controller so teardown destroys it.
        return Steps.open(CheckoutNewActivity::class.java)
    }

    private fun CheckoutNewActivity.agreeAndSubmit(cash: Boolean) {
        // Every agreement checkbox in the window is ticked, not only the first, because views
        // collects all matches in the tree.
        views(window.decorView, R.id.agreement_check).forEach { (it as CheckBox).isChecked = true }
        findViewById<View>(if (cash) R.id.cash_option else R.id.card_option).performClick()
        // Settling between the option tap and the submit lets the chosen payment method reach the
        // screen before the order is sent.
        UiSteps.settle { true }
        findViewById<View>(R.id.submit_order).performClick()
    }

    private fun CheckoutNewActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The params are a JSON array string holding the one cart hash; the server's result member is
     * read as a boolean, so a missing result fails the test.
     */
    private fun paid(cartHash: String) = server("checkout_isPaymentSuccessful", "[\"$cartHash\"]")["result"].asBoolean

    /** Each of two orders in one run of the app ends in its own tracking (the first stays in the app's state). */
    @Test
    fun cashOrderEndsInItsTracking() {
        UiSteps.logIn("+421911222333", "tajne456")
        // Two rounds in one app run show that the second order gets its own tracking even though
        // the first order stays in the app's state.
        repeat(2) {
            Steps.closeAll()
            cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l", times = 5)
            // The cart hash is read before checkout, since the payment check asks about this cart
            // while the order itself is found as the server's latest.
            val cartHash = state.value().order!!.cart.hash.value

            checkout().agreeAndSubmit(cash = true)

            val tracking = started(TrackingOrder::class.java)
            val order = LocalApp.server.lastOrderHash()
            // The tracking screen must carry the hash of the order the server created last, which
            // is this round's order.
            assertEquals(order, tracking.getStringExtra("ORDER_HASH"))
            // A cash order is expected in the server's "new" state and to count as paid at once.
            assertEquals("new", LocalApp.server.orderState(order))
            assertTrue(paid(cartHash))
        }
    }

    @Test
    fun cardIsPaidAtTheGatewayAndVerifiedOnTheReturnLink() {
        UiSteps.logIn("+421911222333", "tajne456")
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l", times = 5)
        val cartHash = state.value().order!!.cart.hash.value

        val checkout = checkout()
        checkout.agreeAndSubmit(cash = false)
        // The remember-card prompt is declined with the negative button, so payment goes on
        // without saving the card.
        dialogWith(checkout.getString(R.string.card_remember_text)).press(android.content.DialogInterface.BUTTON_NEGATIVE)

        // The change-method screen opens under the browser showing the server's gateway page.
        val changeMethod = Steps.openController(PaymentErrorChangeMethod::class.java)
        // The gateway arrives as a VIEW intent for a browser, and its address must lie under the
        // local server's /pay/ path.
        val gateway = started { it.action == Intent.ACTION_VIEW }
        assertTrue(gateway.dataString!!.startsWith(LocalApp.server.baseUrl() + "/pay/"))
        // The change-method screen is paused and stopped as if a browser covered it; until the
        // gateway is used, the cart must not be paid.
        changeMethod.pause().stop()
        assertTrue(!paid(cartHash))

        // The customer pays on the gateway page, whose link leads back into the app.
        val page = URL(gateway.dataString).readText()
        // The first href using the app's payment scheme is taken from the page; if the page has
        // none, the non-null assertion fails the test.
        val link = Regex("href=\"(foodapp://payment[^\"]+)\"").find(page)!!.groupValues[1]
        // Building PaymentResponseActivity with the return link acts as the browser handing that
        // link back to the app.
        Robolectric.buildActivity(PaymentResponseActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // The change-method screen then receives the intent started for it and comes back to the
        // foreground, after which tracking is expected to start.
        changeMethod.newIntent(started(PaymentErrorChangeMethod::class.java)).restart().resume()

        val tracking = started(TrackingOrder::class.java)
        assertEquals(LocalApp.server.lastOrderHash(), tracking.getStringExtra("ORDER_HASH"))
        assertTrue(paid(cartHash))
    }

    @Test
    fun unverifiedPhoneIsVerifiedWithTheSmsCodeThenTheOrderIsSent() {
        // No one is logged in, so checkout shows the fields a guest fills in.
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l", times = 5)
        val checkout = checkout()
        checkout.type(R.id.unlogged_firstname, "Peter")
        checkout.type(R.id.unlogged_lastname, "Hosť")
        checkout.type(R.id.unlogged_email, "peter@example.com")
        checkout.type(R.id.unlogged_phone, "0905 111 222")
        // The last order hash before submitting lets the test prove that nothing is ordered until
        // the phone is verified.
        val before = LocalApp.server.lastOrderHash()
        checkout.agreeAndSubmit(cash = true)

        val verify = Steps.open(VerifyPhoneNumberActivity::class.java)
        // The code only exists on the server once the app has asked for it, so waiting for it
        // comes before checking that no order was made.
        waitUntil { LocalApp.server.lastSmsCode("0905 111 222") != null }
        assertEquals(before, LocalApp.server.lastOrderHash())
        // Setting the code in the hidden field is the whole input; no button is pressed before
        // tracking is expected.
        verify.findViewById<EditText>(R.id.hiddenNumber).setText(LocalApp.server.lastSmsCode("0905 111 222"))

        val tracking = started(TrackingOrder::class.java)
        assertTrue(verify.isFinishing)
        assertEquals(LocalApp.server.lastOrderHash(), tracking.getStringExtra("ORDER_HASH"))
    }

    @Test
    fun emptyPhoneAndHouseNumberAreShownAsWrongFields() {
        // This locality has no house number, which together with the missing phone should give two
        // field errors.
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l", times = 5, locality = "Obchodná, Bratislava")
        val checkout = checkout()
        checkout.type(R.id.unlogged_firstname, "Peter")
        checkout.type(R.id.unlogged_lastname, "Hosť")
        checkout.type(R.id.unlogged_email, "peter@example.com")
        val before = LocalApp.server.lastOrderHash()
        checkout.agreeAndSubmit(cash = true)

        // The expected text is the general error, a space, then the phone and street errors joined
        // by a comma and space, in that order; another order or separator would not match.
        snackbarWith(checkout, checkout.getString(R.string.checkout_incorrect) + " " +
            checkout.getString(R.string.phone_error) + ", " + checkout.getString(R.string.street_error))
        assertEquals(before, LocalApp.server.lastOrderHash())
    }

    @Test
    fun confirming18PlusInTheCartOpensCheckout() {
        // Four drinks without an age limit come first; selecting the beer on the restaurant screen
        // raises the 18+ dialog there.
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l", times = 4).select("Zlatý Bažant 0,5 l")
        dialogWith(UiSteps.app.getString(R.string.age_verification_message_bold)).findViewById<View>(R.id.continue_button)!!.performClick()
        // Two lines in the cart means the beer was added next to the first drink.
        waitUntil { state.value().order?.cart?.items?.size == 2 && state.value().cartUpdating == Update.NotRunning }
        Steps.closeAll()
        // The cart's checkout button asks for 18+; confirming it is recorded and the next tap opens checkout.
        val home = openCartSheet()
        home.findViewById<View>(R.id.cart_button).performClick()
        dialogWith(home.getString(R.string.age_verification_message_bold)).findViewById<View>(R.id.continue_button)!!.performClick()
        // The 18+ confirmation is checked on the server's cart, not only in the app, before the
        // second tap that must open checkout.
        waitUntil { Steps.serverCart()["ageConfirmed"].asBoolean && state.value().cartUpdating == Update.NotRunning }
        home.findViewById<View>(R.id.cart_button).performClick()
        Steps.open(CheckoutNewActivity::class.java)
    }

    @Test
    fun refusing18PlusAtCheckoutSendsNoOrder() {
        UiSteps.logIn("+421911222333", "tajne456")
        val detail = cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l", times = 4)
        // A beer first asks for 18+ on the restaurant screen; confirming it there puts it in the cart.
        detail.select("Zlatý Bažant 0,5 l")
        dialogWith(UiSteps.app.getString(R.string.age_verification_message_bold)).findViewById<View>(R.id.continue_button)!!.performClick()
        waitUntil { state.value().order?.cart?.items?.size == 2 && state.value().cartUpdating == Update.NotRunning }
        // The customer leaves the restaurant screen (its cart would ask for 18+ too) for checkout.
        Steps.closeAll()
        // A bare activity serves only as the context that starts checkout, and is kept so teardown
        // destroys it.
        Steps.keep(Robolectric.buildActivity(android.app.Activity::class.java).create()).startNewCheckout()
        val checkout = Steps.open(CheckoutNewActivity::class.java)
        val before = LocalApp.server.lastOrderHash()
        checkout.agreeAndSubmit(cash = true)
        // The server has no 18+ confirmation for this cart yet, so the submit asks again; the customer refuses.
        dialogWith(checkout.getString(R.string.age_verification_message_bold)).findViewById<View>(R.id.back_button)!!.performClick()

        // Refusing clears the app's confirmations; settling afterwards gives any order request
        // that might follow time to run before asserting none was made.
        waitUntil { state.value().ageConfirmed.isEmpty() }
        UiSteps.settle { true }
        assertEquals(before, LocalApp.server.lastOrderHash())
        // The server's cart stays unconfirmed and the checkout screen stays open for another try.
        assertEquals(false, Steps.serverCart()["ageConfirmed"].asBoolean)
        assertTrue(!checkout.isFinishing)
    }
}
