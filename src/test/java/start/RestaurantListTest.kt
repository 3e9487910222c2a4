package start

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.state
import functional.State
import gr.NextPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
        settle { shown("Google Pay") && shown("Show 3 restaurants") }
        compose.onNodeWithText("Google Pay").performClick()
        settle { shown("Show 1 restaurant") }
        compose.onNodeWithText("Show 1 restaurant").performClick()

        settle { list.rowTexts(R.id.restaurantName) == listOf("Pizzeria Napoli") }
    }

    // A tall screen: the Home header views take much of it, and a restaurant row is tall, so the
    // next page waits for scrolling.
    @Test
    @Config(qualifiers = "h1400dp")
    fun anExpiredListIsLoadedAgainFromItsFirstPage() {
        LocalApp.pointAppAtLocalServer()
        LocalApp.server.setPageSize(2)
        try {
            val home = open(HomeActivity::class.java)
            val list = home.findViewById<RecyclerView>(R.id.homeRecycler)
            settle { list.rowTexts(R.id.restaurantName) == listOf("Pizzeria Napoli", "Burger House") }

            // The next page is asked for with a scroll id the server no longer knows (error 208):
            // the list starts again from the first page and then pages on as before.
            LocalApp.server.expireScrollIds()
            var waitingSince: Long? = null
            settle(timeoutMs = 30_000) {
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                // When the list starts again, its load-more row may stay on screen without coming on
                // anew, so it asks for nothing: after a second of that, a user scrolls away and back.
                val waiting = state.value().restaurants.values.any { (it as? State.Content)?.value?.next is NextPage.Available }
                waitingSince = if (waiting) waitingSince ?: System.currentTimeMillis() else null
                if (System.currentTimeMillis() - (waitingSince ?: Long.MAX_VALUE) > 1000) {
                    list.scrollToPosition(0)
                    shadowOf(Looper.getMainLooper()).idle()
                    waitingSince = null
                }
                list.rowTexts(R.id.restaurantName) == listOf("Pizzeria Napoli", "Burger House", "Potraviny Fresh")
            }
        } finally {
            LocalApp.server.setPageSize(0)
        }
    }
}
