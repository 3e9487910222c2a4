/*
 * Checks the vouchers and stamp-card screens of seeded accounts against the local server. Each
 * test opens the screen with Robolectric and waits until the server's data is rendered. The
 * stamp-card test follows the Terms link and reads the terms from the intent of the screen it
 * starts.
 */
package referral

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.LocalApp
import testing.UiSteps.logIn
import testing.UiSteps.next
import testing.UiSteps.settle
import ui.user.referral.Vouchers
import ui.user.referral.scp.ScpTermsActivity
import ui.user.referral.scp.ScpVouchers

/** The customer's vouchers and stamp cards. */
@RunWith(RobolectricTestRunner::class)
class VouchersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches whole texts only, unlike a substring search, so a longer label that contains the
     * text does not count.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @Test
    fun activeCouponsAreListed() {
        logIn("+421900123456", "heslo123")
        Robolectric.buildActivity(Vouchers::class.java).setup()
        settle { shown("Zľava 5 € na prvú objednávku") && shown("VITAJ5") }
    }

    @Test
    fun stampCardsShowTheirTerms() {
        logIn("+421911222333", "tajne456")
        Robolectric.buildActivity(ScpVouchers::class.java).setup()
        settle { shown("Pizzeria Napoli") }
        // Terms may lie below the fold, so the last scrollable container on screen is scrolled
        // until a Terms node is composed.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("Terms"))
        compose.onNodeWithText("Terms").performClick()
        // The terms reach the started screen as its _scp_terms extra.
        assertEquals("Za každú doručenú objednávku získate pečiatku.",
            next(ScpTermsActivity::class.java).getStringExtra("_scp_terms"))
    }
}
