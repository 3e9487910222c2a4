/*
 * Checks paging in the app's message loop against a local server that gives one item per page. The
 * restaurant list keeps the server's scroll id and appends each next page, and an expired id (208)
 * replaces the list with a fresh first page. The order history pages by number; when a page
 * request fails because the connection was refused, the list offers a retry that asks for the same
 * page again. loaded waits for each list to settle, and load-more sends the message stored in the
 * list's next-page state.
 */
package loop

import app.AppState
import app.send
import core.Msg
import core.UserMsg
import functional.State
import gr.NextPage
import java.net.ServerSocket
import orders.deliver
import orders.logIn
import orders.placeOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalApp

/**
 * The home list pages on by the server's scroll id; an expired scroll id (208) starts it again from the first page.
 * The order history pages by number; a page that failed is asked for again, not the one after it.
 */
@RunWith(RobolectricTestRunner::class)
class ListPagingTest {

    /**
     * The home list is keyed by the current filter and the locality being searched.
     */
    private val list = { s: AppState -> s.restaurants[s.filter to s.searchLocality.locality] }

    @Before
    fun pagesOfOneShop() {
        LocalApp.pointAppAtLocalServer()
        // With one shop per page, two shops give two pages; the After method sets the size back to
        // 0 for later tests.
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

        // The next page request with the old scroll id now answers 208.
        LocalApp.server.expireScrollIds()
        loadMore()
        // The list holds one shop again, so it was replaced by the first page and not appended to.
        LocalApp.waitUntil { shown() == listOf("Pizzeria Napoli") && loaded(list).next is NextPage.Available }
        // The reloaded first page carries a fresh scroll id, so the list pages on.
        loadMore()
        LocalApp.waitUntil { shown() == listOf("Pizzeria Napoli", "Burger House") }
    }

    @Test
    fun aFailedPageOfOrdersIsAskedForAgainAtItsNumber() {
        logIn()
        // Two delivered orders with a page size of 1 make a two-page history, newest order first.
        val older = placeOrder().also(::deliver)
        val newer = placeOrder().also(::deliver)
        val history = { s: AppState -> (s.session as? State.Content)?.value?.userHistoryOrders }
        fun hashes() = loaded(history).items.items.map { it.orderHash }
        send(UserMsg.LoadHistoryOrders)
        assertEquals(listOf(newer), hashes())

        // The connection drops while the second page is asked for: the list offers a retry.
        val online = LocalApp.server.rpcUrl()
        // Binds a free port and closes the socket at once, so a connection to that port is refused
        // and the page request fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        LocalApp.setRpcUrl("http://localhost:$closedPort/")
        send((loaded(history).next as NextPage.Available).load)
        LocalApp.waitUntil { loaded(history).next is NextPage.Error }
        // The server address is restored before retrying, so only the failed request sees the
        // refused port.
        LocalApp.setRpcUrl(online)
        send((loaded(history).next as NextPage.Error).retry)
        // The older order follows the newer one, so the retry fetched the second page and not a
        // third.
        LocalApp.waitUntil { hashes() == listOf(newer, older) }
    }
}
