/*
 * Tests the grocery shop's detail against the local server: paging within a main category,
 * switching categories through the chips and through the separate picker screen, and product
 * search. Each test opens the shop as the list does and waits for texts. The search tests also
 * read the app state's groceriesSearch map, keyed by a pair whose second part is the query. The
 * server's page size is shared state, so teardown sets it back to 0 and destroys the screens.
 */
package restaurant

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.state
import functional.State
import functional.Update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalApp
import ui.restaurant_compose.detail.GroceryMainCategoriesActivityCmp

/** Job 6: the grocery shop 201 with its categories, pages and search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1600dp")
class GroceriesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() {
        Opened.closeAll()
        // Without this reset, a page size of 2 would carry over into later tests on the same
        // server.
        LocalApp.server.setPageSize(0)
    }

    @Test
    fun theShopPagesThroughACategoryAndChangesCategory() {
        LocalApp.server.setPageSize(2)
        val shop = openDetail(201, "potraviny-fresh", "Potraviny Fresh")
        // The first main category comes two products a page: the second page follows the first.
        compose.waitFor("Uhorka šalátová")
        // Ovocie and its products come from the first page, while Zelenina and Paradajky show that
        // later pages were loaded into the same list.
        assertTrue(compose.texts().containsAll(listOf("Ovocie", "Banány", "Jablká Golden", "Zelenina", "Paradajky")))

        compose.onNodeWithText("Nápoje").performClick()
        compose.waitFor("Minerálna voda 1,5 l")

        // The list of main categories returns the one picked to the shop.
        lateinit var picker: GroceryMainCategoriesActivityCmp
        val categories = compose.screenOpenedBy {
            // The button has no text, so it is clicked through its semantics action rather than
            // found by text.
            categoryListButton().performSemanticsAction(SemanticsActions.OnClick)
            picker = Opened.next(GroceryMainCategoriesActivityCmp::class.java)
        }
        // The category is clicked on the picker screen only, not on the shop's chips below it.
        compose.onNode(hasText("Mliečne výrobky") and categories).performClick()
        assertTrue(picker.isFinishing)
        // The picker's result is handed to the shop by hand, as its onActivityResult would receive
        // it.
        shadowOf(shop).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        compose.waitFor("Eidam 30 %")
        assertTrue(compose.texts().contains("Mlieko polotučné 1,5 %"))
    }

    @Test
    fun theShopIsSearchedFromThreeLetters() {
        openDetail(201, "potraviny-fresh", "Potraviny Fresh")
        compose.waitFor("Banány")
        compose.onNodeWithText("Search food").performClick()

        compose.onNode(hasSetTextAction()).performTextInput("ml")
        // With two letters typed the product list is already hidden, though nothing has been sent.
        testing.UiSteps.settle { compose.texts().none { it == "Banány" } }
        // The input appends, so the field now holds mlie.
        compose.onNode(hasSetTextAction()).performTextInput("ie")
        compose.searchPause()
        compose.waitFor("Mlieko polotučné 1,5 %")
        // Two letters never went to the server.
        assertEquals(listOf("mlie"), state.value().groceriesSearch.keys.map { it.second })
    }

    @Test
    fun anEarlierQueryTypedAgainIsSearchedAgain() {
        openDetail(201, "potraviny-fresh", "Potraviny Fresh")
        compose.waitFor("Banány")
        compose.onNodeWithText("Search food").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("mlie")
        compose.searchPause()
        compose.waitFor("Mlieko polotučné 1,5 %")
        // After one search of mlie, its key and its result object are kept for comparison.
        val mlie = state.value().groceriesSearch.keys.single()
        val found = state.value().groceriesSearch[mlie]

        compose.onNode(hasSetTextAction()).performTextInput("ko")
        compose.searchPause()
        // Typing ko makes mlieko, which must load as Content before the query goes back.
        testing.UiSteps.settle { state.value().groceriesSearch.any { (k, v) -> k.second == "mlieko" && v is State.Content } }

        // Back to "mlie", whose results are kept: it is searched again, and that search ends
        // (one left running would block every later search of "mlie").
        compose.onNode(hasSetTextAction()).performTextReplacement("mlie")
        compose.searchPause()
        // A result counts as new only when it is a different object from the one kept. Identity is
        // used, not equality, since a repeated search may hold equal data.
        val searchedAgain = { state.value().groceriesSearch[mlie].takeIf { it !== found } as? State.Content }
        testing.UiSteps.settle { searchedAgain() != null }
        // A search that stays Running for 5 seconds fails the test.
        testing.UiSteps.settle(5_000) { searchedAgain()!!.update != Update.Running }
        compose.waitFor("Mlieko polotučné 1,5 %")
    }

    /** The round button closing the row of categories (it has no label) opens the list of main categories. */
    private fun categoryListButton() = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes().let { clickable ->
        val lastChip = clickable.indexOfFirst { node ->
            node.children.any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Nápoje" }
        }
        // The button is the clickable that follows the chip holding Nápoje in the unmerged tree's
        // order. It is matched by node id, since it has nothing else to match on.
        compose.onNode(SemanticsMatcher("category list button") { it.id == clickable[lastChip + 1].id }, useUnmergedTree = true)
    }
}
