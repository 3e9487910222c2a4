/*
 * Tests the restaurant detail screen against the local server: the menu and its header figures,
 * the reviews screen, the toolbar menu with the info screen and the share link, and compensation
 * codes passed in when the detail opens. The tall window set in the config keeps more of the page
 * on screen for the text lookups. Screens built through Opened are destroyed after each test.
 */
package restaurant

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalApp
import testing.UiSteps
import ui.RestaurantReviewsActivity
import ui.restaurant_compose.info.RestaurantInfoActivityCmp

/** Job 5: a restaurant's detail with its menu, info, reviews, share link and compensation code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1600dp")
class RestaurantDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = Opened.closeAll()

    @Test
    fun theDetailShowsTheMenuAndTheReviews() {
        openDetail(101, "pizzeria-napoli", "Pizzeria Napoli")
        compose.waitFor("Margherita")
        // The header figures, the menu's first category and a price all have to be shown together.
        assertTrue(compose.texts().containsAll(listOf("Min. order 8.00 €", "Delivery from 1.90 €", "Pizza", "6.90 €", "Nápoje")))

        compose.onNodeWithText("2 ratings").performClick()
        // The reviews screen is built from views, so it is waited on through its decor view's
        // texts.
        Opened.next(RestaurantReviewsActivity::class.java).window.decorView.waitFor("Výborná pizza, rýchle doručenie. More")
    }

    @Test
    fun theMenuOfTheToolbarOpensTheInfoAndSharesTheLink() {
        openDetail(101, "pizzeria-napoli", "Pizzeria Napoli")
        compose.waitFor("Margherita")

        toolbarMenu()
        compose.onNodeWithText("Restaurant information").performClick()
        Opened.next(RestaurantInfoActivityCmp::class.java)
        compose.waitFor("Bratislava, 81106, Obchodná 12")

        // The menu is opened again for the second choice, after the info screen was opened on top.
        toolbarMenu()
        compose.onNodeWithText("Share restaurant").performClick()
        // Sharing starts a chooser, and its wrapped intent carries the restaurant's link in
        // EXTRA_TEXT.
        val chooser = shadowOf(UiSteps.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://www.foodapp.example/restauracia/pizzeria-napoli",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aCompensationCodeShowsItsCoupon() {
        // A known code opens with an apology that shows the coupon's code and text.
        openDetail(101, "pizzeria-napoli", "Pizzeria Napoli", compensation = "KOMP3")
        compose.waitFor("Ospravedlňujeme sa")
        assertTrue(compose.texts().containsAll(listOf("KOMP3", "Vaša objednávka meškala, posielame kompenzáciu.")))
    }

    @Test
    fun anUnknownCompensationCodeShowsTheServersMessage() {
        openDetail(101, "pizzeria-napoli", "Pizzeria Napoli", compensation = "NEPLATNY")
        // For an unknown code, the message shown is the one the server sends.
        compose.waitFor("Neplatný kód")
    }

    /** The round button at the end of the toolbar (it has no label) opens its menu. */
    private fun toolbarMenu() {
        compose.waitFor("Pizzeria Napoli")
        // The rightmost clickable node lying within the top 56 of the root, the toolbar band, is
        // taken. If no node lies there, maxBy throws.
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom <= 56f }
            .maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("toolbar menu") { it.id == button.id }).performSemanticsAction(SemanticsActions.OnClick)
        // Lets the menu's opening run before its items are looked up.
        UiSteps.settle { true }
    }
}
