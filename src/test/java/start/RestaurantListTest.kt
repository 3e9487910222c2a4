/*
 * Checks that the Compose filter screen narrows Home's restaurant list. RecyclerView rows are read
 * through rowTexts. The filter's nodes are found through an empty compose rule, which reaches
 * whatever Compose activity is open. settle advances the looper between steps.
 */
package start

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import ui.HomeActivity
import ui.search.Filter

@RunWith(RobolectricTestRunner::class)
class RestaurantListTest {
    @After
    fun closeTheScreens() = closeScreens()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * True once any node with exactly this text exists; unlike onNodeWithText, this neither fails
     * when none is found nor demands a single match.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFilterChosenOnTheFilterScreenNarrowsTheList() {
        LocalApp.pointAppAtLocalServer()
        val home = open(HomeActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.homeRecycler)
        settle { list.rowTexts(R.id.restaurantName).isNotEmpty() }
        assertEquals(listOf("Pizzeria Napoli", "Burger House", "Potraviny Fresh"), list.rowTexts(R.id.restaurantName))

        home.findViewById<View>(R.id.filterButton).performClick()
        open(Filter::class.java, next(home, Filter::class.java))
        // Before any filter is chosen, the button counts the three restaurants listed above;
        // choosing Google Pay leaves one.
        settle { shown("Google Pay") && shown("Show 3 restaurants") }
        compose.onNodeWithText("Google Pay").performClick()
        settle { shown("Show 1 restaurant") }
        compose.onNodeWithText("Show 1 restaurant").performClick()

        // After the filter's button is clicked, the Home list is polled until it holds only the
        // matching restaurant.
        settle { list.rowTexts(R.id.restaurantName) == listOf("Pizzeria Napoli") }
    }
}
