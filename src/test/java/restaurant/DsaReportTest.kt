/*
 * Tests the form for reporting a restaurant's product. Before each test the Napoli detail is
 * opened, the report screen is opened from it, and that screen's nodes are captured in a matcher.
 * Each test fills the form through label taps and typing, picks a product through the form's own
 * search, and then checks the reports the local server received. Screens are destroyed after each
 * test, so no composition outlives it.
 */
package restaurant

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.UiSteps
import ui.restaurant_compose.DsaDetail

/** Job 26: reporting a product of a restaurant as illegal content (DSA). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1600dp")
class DsaReportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches only nodes of the report screen, since the detail below it stays composed and shows
     * the same product names.
     */
    private lateinit var form: SemanticsMatcher

    @Before
    fun openTheReportOfNapoli() {
        LocalApp.pointAppAtLocalServer()
        openDetail(101, "pizzeria-napoli", "Pizzeria Napoli")
        compose.waitFor("Margherita")
        form = compose.screenOpenedBy {
            compose.onNodeWithText("Report content").performClick()
            Opened.next(DsaDetail::class.java)
        }
        // Products have a single category of problems, which is chosen.
        compose.waitFor("Nebezpečný produkt")
    }

    @After
    fun tearDown() = Opened.closeAll()

    /**
     * Every body the local server received that is a DSA report, so tests can compare counts taken
     * before and after.
     */
    private fun dsaReports() = LocalApp.server.received().filter { it.contains("\"_kind\":\"dsa\"") }

    private fun fillIn(email: String) {
        compose.onNodeWithText("Reason").performClick()
        compose.onNodeWithText("Zdravotné riziko").performClick()
        compose.type("More information", "Obsahuje nepriznaný alergén")
        compose.type("Full name", "Ján Novák")
        compose.type("E-mail", email)
        // The form's only toggle, tapped once so that it is switched on.
        compose.onNode(isToggleable()).performClick()
    }

    private fun chooseProduct() {
        compose.onNodeWithText("Product").performClick()
        // The text field is looked for only within the form, so the detail screen's search field
        // is never hit.
        compose.onNode(hasSetTextAction() and form).performTextInput("marg")
        // Lets the search delay pass so the typed letters are sent.
        compose.searchPause()
        UiSteps.settle { compose.onAllNodes(hasText("Margherita") and form).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Margherita") and form).performClick()
        compose.waitFor("Send report")
    }

    @Test
    fun aReportOfAProductReachesTheServer() {
        val before = dsaReports().size
        fillIn("jan.novak@example.com")
        chooseProduct()
        compose.onNodeWithText("Send report").performClick()

        compose.waitFor("Thank you, we have received your report.")
        // Exactly one new report must have arrived; single() fails on none and on two.
        val report = dsaReports().drop(before).single()
        // The report must carry the product's reference type and id, the chosen reason and the
        // e-mail typed.
        listOf("\"refType\":2", "\"idReason\":3", "\"refId\":1101", "\"email\":\"jan.novak@example.com\"")
            .forEach { assertTrue(report, report.contains(it)) }
    }

    @Test
    fun aMissingProductAndAWrongEmailAreShownAtTheirFields() {
        val before = dsaReports().size
        // An e-mail without a top-level domain, and no product chosen yet.
        fillIn("jan.novak@example")
        compose.onNodeWithText("Send report").performClick()
        // Only the footer said "Required field" before: now the product field says it too.
        UiSteps.settle { compose.onAllNodesWithText("Required field").fetchSemanticsNodes().size == 2 }

        chooseProduct()
        compose.onNodeWithText("Send report").performClick()
        compose.waitFor("Neplatný e-mail")
        assertTrue(compose.texts().contains("The report could not be sent"))
        // Neither of the two sends reached the server.
        assertEquals(before, dsaReports().size)
    }
}
