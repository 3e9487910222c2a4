package loop

import app.AppState
import app.send
import core.Msg
import gr.NextPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalApp

/** The home list pages on by the server's scroll id; an expired scroll id (208) starts it again from the first page. */
@RunWith(RobolectricTestRunner::class)
class ListPagingTest {

    private val list = { s: AppState -> s.restaurants[s.filter to s.searchLocality.locality] }

    @Before
    fun pagesOfOneShop() {
        LocalApp.pointAppAtLocalServer()
        LocalApp.server.setPageSize(1)
    }

    @After
    fun fullPages() = LocalApp.server.setPageSize(0)

    private fun shown() = loaded(list).items.restaurants.items.map { it.name }

    /** What the list's load-more row does. */
    private fun loadMore() = send((loaded(list).next as NextPage.Available).load)

    @Test
    fun nextPageIsAppendedAndAnExpiredScrollIdReloadsTheFirstPage() {
        send(Msg.LoadRestaurants)
        assertEquals(listOf("Pizzeria Napoli"), shown())

        loadMore()
        LocalApp.waitUntil { shown() == listOf("Pizzeria Napoli", "Burger House") && loaded(list).next is NextPage.Available }

        LocalApp.server.expireScrollIds()
        loadMore()
        LocalApp.waitUntil { shown() == listOf("Pizzeria Napoli") && loaded(list).next is NextPage.Available }
        // The reloaded first page carries a fresh scroll id, so the list pages on.
        loadMore()
        LocalApp.waitUntil { shown() == listOf("Pizzeria Napoli", "Burger House") }
    }
}
