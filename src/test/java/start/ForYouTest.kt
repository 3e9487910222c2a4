/*
 * Tests the For you tab of Home. openForYou opens Home, taps the tab and waits for the pager to
 * reach page 1. sections reads each titled row of the tab's list into a map from the title to the
 * item names of its inner list. One test checks what the local server sends for the locality, and
 * the other makes the load fail through the server's minimum app version, then recovers through
 * the retry button.
 */
package start

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import ui.HomeActivity

@RunWith(RobolectricTestRunner::class)
class ForYouTest {
    @After
    fun closeTheScreens() = closeScreens()

    private fun openForYou(): HomeActivity {
        val home = open(HomeActivity::class.java)
        home.findViewById<View>(R.id.tab_for_you).performClick()
        settle { home.findViewById<ViewPager>(R.id.home_pager).currentItem == 1 }
        return home
    }

    /** Each section's title with the names of what it lists. */
    private fun sections(home: HomeActivity): Map<String, List<String>> =
        home.findViewById<RecyclerView>(R.id.for_you_recycler).rows()
            .mapNotNull { row ->
                val title = row.findViewById<TextView>(R.id.for_you_big_items_name) ?: return@mapNotNull null
                // Rows without a section title are skipped, and a duplicate title keeps the last
                // row's items.
                title.text.toString() to row.findViewById<RecyclerView>(R.id.for_you_big_items_recycler).rowTexts(R.id.for_you_item_name)
            }.toMap()

    @Test
    fun forYouTabShowsTheServersSectionsForTheLocality() {
        LocalApp.pointAppAtLocalServer()
        val home = openForYou()
        settle { sections(home).isNotEmpty() }
        val shown = sections(home)
        assertEquals("Bratislava", home.findViewById<View>(R.id.for_you_toolbar_restaurant).findViewById<TextView>(R.id.home_title).text.toString())
        assertEquals(listOf("Pizzeria Napoli"), shown["Zľavy"])
        // The section titles go into the failure message to show which sections came.
        assertTrue(shown.keys.toString(), "Sushi Ko" !in shown.values.flatten())
    }

    @Test
    fun aFailedLoadOffersRetry() {
        LocalApp.server.setMinAppVersion("999")
        LocalApp.pointAppAtLocalServer()
        try {
            val home = openForYou()
            val retry = home.findViewById<View>(R.id.for_you_retry)
            settle { retry.isShown }
            // The minimum version is cleared before the retry, so the second load can succeed.
            LocalApp.server.setMinAppVersion(null)
            retry.findViewById<View>(R.id.error_button).performClick()
            settle { sections(home).isNotEmpty() }
        } finally {
            // Reset even on failure, since the server is shared by later tests.
            LocalApp.server.setMinAppVersion(null)
        }
    }
}
