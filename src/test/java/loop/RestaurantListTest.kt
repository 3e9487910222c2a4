/*
 * Checks how the app's message loop loads restaurant lists from the local server: the home list of
 * a locality after changing it, and full-text searches for restaurants and for products. Each step
 * sends a Msg and then reads the state map that the message fills, keyed the way the loop stores
 * it, through loaded.
 */
package loop

import app.send
import app.state
import core.Msg
import model.LocalityType
import model.Search
import model.SearchFilter
import model.SearchType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalApp

/** The home list of a locality and the full-text searches, as the loop loads them from the server. */
@RunWith(RobolectricTestRunner::class)
class RestaurantListTest {

    @Before
    fun pointAtServer() {
        LocalApp.pointAppAtLocalServer()
    }

    @Test
    fun localityChangeLoadsItsList() {
        send(Msg.LoadLocalitySuggestions("Košice"))
        // The suggestions hold several kinds of locality; only the municipality entry is kept, and
        // first fails the test if none is found.
        val kosice = loaded { it.localitySuggestions["Košice" to false] }.first { it.locality.ref == LocalityType.municipality }

        send(Msg.ChangeLocality(kosice))
        // Changing the locality loads the list under the key of the current filter and the new
        // locality.
        val list = loaded { it.restaurants[it.filter to kosice.locality] }.items
        assertEquals(kosice, state.value().searchLocality)
        assertEquals(listOf("Sushi Ko"), list.restaurants.items.map { it.name })
    }

    @Test
    fun searchFindsRestaurantsAndProducts() {
        val byName = SearchFilter(search = Search("burger", SearchType.restaurant))
        send(Msg.SearchFulltextRestaurants(byName))
        // Search results are keyed by the filter and the current search locality.
        val shops = loaded { it.searchRestaurant[byName to it.searchLocality] }.items
        assertEquals(listOf("Burger House"), shops.restaurants.items.map { it.name })

        val byProduct = SearchFilter(search = Search("margherita", SearchType.product))
        send(Msg.SearchFulltextProducts(byProduct))
        val found = loaded { it.searchProduct[byProduct to it.searchLocality] }.items
        // A product search returns the shops that have a match, each with only the products that
        // matched.
        assertEquals(listOf("Pizzeria Napoli" to listOf("Margherita")),
            found.restaurants.items.map { shop -> shop.name to shop.products.map { it.name } })
    }
}
