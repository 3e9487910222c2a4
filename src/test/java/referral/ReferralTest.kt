/*
 * Drives the referral screens against the local server under Robolectric. Each test logs a seeded
 * account in, opens a screen or follows a link through Steps, then waits with settle until the
 * expected text appears. Sharing is checked on the chooser intent the app starts, and a friend's
 * code is checked on the cart the server returns, not only on screen.
 */
package referral

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalApp
import testing.UiSteps.app
import testing.UiSteps.logIn
import testing.UiSteps.newCustomer
import testing.UiSteps.settle
import ui.user.referral.Referral

/** The referral programme: sharing one's own link, and a friend's code from a link applied to the cart. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches the text anywhere inside a node, so a headline with more words around it still
     * counts.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @Test
    fun ownLinkIsShared() {
        logIn("+421911222333", "tajne456")
        Robolectric.buildActivity(Referral::class.java).setup()
        settle { shown("Odporuč a získaj") }
        compose.onNodeWithText("Share link").performClick()
        // An always-true condition only lets the click's pending work run before the started
        // activity is read.
        settle { true }
        // The share sheet is a chooser, and the link itself travels in the wrapped intent's
        // EXTRA_TEXT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.foodapp.example/hp?ref=EVA2024", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun friendsCodeFromALinkGoesIntoTheCart() {
        // A fresh account, so the friend's discount, which holds only for a first order, can
        // apply.
        val phone = newCustomer()
        logIn(phone)
        val cart = Steps.cartWithCola(compose::waitForIdle)
        Steps.followReferralLink("JANO10")
        settle { shown("The discount is yours") }
        // The server's own cart, read by the cart hash, must list the friend's discount among its
        // item names.
        assertTrue(LocalApp.server.call("cart_get", "[\"$cart\", null]", phone).contains("\"name\":\"Zľava od priateľa\""))
    }

    @Test
    fun unknownCodeIsRefused() {
        logIn("+421911222333", "tajne456")
        Steps.followReferralLink("NIKTO99")
        settle { shown("Neplatný kód") }
    }

    @Test
    fun ownCodeIsNotAGift() {
        logIn("+421900123456", "heslo123")
        Steps.followReferralLink("JANO10")
        // The code is refused here with the first-order rule, not shown as a gift.
        settle { shown("Zľavu od priateľa možno použiť len pri prvej objednávke.") }
    }
}
