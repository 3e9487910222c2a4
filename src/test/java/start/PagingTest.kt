package start

import api.ApiRest
import api.BistroError
import api.HttpError
import api.toSearchResult
import app.AppState
import app.S
import app.restaurants
import functional.Result
import functional.State
import gr.NextPage
import gr.Paging
import gr.Resume
import gr.StateHolder
import gr.loadWithPaging
import gr.loadWithPagingId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.SearchFilter
import model.SearchResults
import model.defaultDeliveryLocality
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import shared.AtomicCache
import testing.LocalApp
import zoom.at

/**
 * The paging rules of gr, on the restaurant list of AppState, with pages of one shop from the
 * local server read by the app's own REST client and parser.
 */
class PagingTest {
    private val holder = StateHolder(AtomicCache(AppState()))
    private val locality = defaultDeliveryLocality().locality
    private val list = S.restaurants.at(SearchFilter() to locality)
    private val rest = ApiRest(OkHttpClient(), { LocalApp.server.restUrl() }, { null })

    @Test
    fun pagesComeOneAtATimeAndAFailedPageIsAskedForAgain() {
        var offline = false
        // Its own scope: the paging loop stays suspended after the last page.
        val loading = CoroutineScope(Dispatchers.Default).launch {
            holder.loadWithPagingId(list, { it.scrollId }, ::append, "") { id ->
                if (offline) Result.Failure(BistroError.Http(HttpError.ConnectionProblem("offline")))
                else rest("shops/search", listOf("pageSize" to "1") + locality.toRestParam() +
                        (if (id.isEmpty()) emptyList() else listOf("scrollId" to id)), ::toSearchResult)
            }
        }
        // The next page waits until the list asks for it (the load-more row sends next.load).
        var page = awaitPage(1)
        assertEquals(listOf("Pizzeria Napoli"), page.names())
        Thread.sleep(300)
        assertEquals(page, pageNow())
        ((page.next as NextPage.Available).load as Resume).execute()
        page = awaitPage(2)
        assertEquals(listOf("Pizzeria Napoli", "Burger House"), page.names())

        // A failed page keeps the shops shown and offers a retry, which asks for that page again.
        offline = true
        ((page.next as NextPage.Available).load as Resume).execute()
        page = awaitPage(2) { it.next is NextPage.Error }
        offline = false
        ((page.next as NextPage.Error).retry as Resume).execute()
        page = awaitPage(3)
        assertEquals(listOf("Pizzeria Napoli", "Burger House", "Potraviny Fresh"), page.names())
        assertTrue("the last page ends the list", page.next is NextPage.None)
        loading.cancel()
    }

    @Test
    fun aPageFailedAtItsOffsetIsAskedForAgainAtThatOffset() {
        val asked = mutableListOf<Int>()
        val page = runBlocking { rest("shops/search", listOf("pageSize" to "1") + locality.toRestParam(), ::toSearchResult) }
        val loading = CoroutineScope(Dispatchers.Default).launch {
            holder.loadWithPaging(list, limit = 1, hasNext = { _, _ -> asked.last() < 2 }, append = ::append) { offset ->
                asked += offset
                if (asked.size == 2) Result.Failure(BistroError.Http(HttpError.ConnectionProblem("offline"))) else page
            }
        }
        ((awaitPage(1).next as NextPage.Available).load as Resume).execute()
        ((awaitPage(1) { it.next is NextPage.Error }.next as NextPage.Error).retry as Resume).execute()
        awaitPage(2)
        assertEquals(listOf(0, 1, 1), asked)
        loading.cancel()
    }

    private fun append(shown: SearchResults.Restaurants?, page: SearchResults.Restaurants) = shown?.copy(
        restaurants = shown.restaurants.copy(items = shown.restaurants.items + page.restaurants.items),
        scrollId = page.scrollId
    ) ?: page

    private fun pageNow() = (list.get(holder.state()) as? State.Content)?.value

    private fun Paging<SearchResults.Restaurants>.names() = items.restaurants.items.map { it.name }

    /** Waits for the list to hold [shops] shops with the next page not loading. */
    private fun awaitPage(
        shops: Int,
        done: (Paging<SearchResults.Restaurants>) -> Boolean = { it.next !is NextPage.Loading }
    ): Paging<SearchResults.Restaurants> {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            pageNow()?.takeIf { it.names().size == shops && done(it) }?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out at ${list.get(holder.state())}" }
            Thread.sleep(20)
        }
    }
}
