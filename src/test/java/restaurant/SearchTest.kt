/*
 * Tests the restaurants tab's search box and cuisine chips on a Home screen built with
 * Robolectric. Before each test, Home is opened and the list is waited on until a restaurant
 * appears. Restaurant names are read from every bound row of the list, and the screens are
 * destroyed after each test.
 */
package restaurant

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps.settle
import ui.HomeActivity

/** Job 4: the search box of the restaurants tab (restaurants or products) and the daily menus. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var home: HomeActivity
    private lateinit var list: RecyclerView

    @Before
    fun openHome() {
        LocalApp.pointAppAtLocalServer()
        home = Opened.build(HomeActivity::class.java)
        list = home.findViewById(R.id.homeRecycler)
        settle { list.texts().contains("Pizzeria Napoli") }
    }

    @After
    fun tearDown() = Opened.closeAll()

    /**
     * Only rows with a restaurant name view count, so product rows are left out.
     */
    private fun names() = list.rows().mapNotNull { it.findViewById<TextView>(R.id.restaurantName)?.text?.toString() }

    @Test
    fun theSearchBoxFindsRestaurantsAndThenTheirProducts() {
        home.findViewById<EditText>(R.id.searchEditText).setText("burger")
        // The name list must hold exactly one restaurant.
        settle { names() == listOf("Burger House") }

        // Switches the box to product search, where the restaurant stays listed together with its
        // matching products.
        home.findViewById<View>(R.id.product).performClick()
        settle { list.texts().containsAll(listOf("Burger House", "Classic burger", "Cheeseburger")) }
        assertTrue(list.texts().none { it == "Pizzeria Napoli" })
    }

    @Test
    fun aProductSearchAsksForThreeLetters() {
        home.findViewById<View>(R.id.product).performClick()
        home.findViewById<EditText>(R.id.searchEditText).setText("bu")
        // Two letters give only the prompt, and no results are listed.
        settle { list.texts() == listOf("Enter at least 3 characters.") }
    }

    @Test
    fun theDailyMenuCuisineListsTheMenusOfTheDay() {
        val chips = home.findViewById<ChipGroup>(R.id.cuisinesChips)
        settle { chips.texts().contains("Denne menu") }
        (0 until chips.childCount).map(chips::getChildAt).first { it.texts() == listOf("Denne menu") }.performClick()
        list.waitFor("Menu: Polievka a cestoviny")
        assertTrue(list.texts().contains("Pizzeria Napoli") && !list.texts().contains("Burger House"))
    }
}
