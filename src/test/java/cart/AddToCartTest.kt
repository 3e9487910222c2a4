/*
 * Tests putting meals into the cart through the additions and restaurant-conflict screens against
 * the local server. The cart.Steps helpers do the shared moves: choosing a locality, tapping a
 * meal, opening screens, finding dialogs and reading the server's cart. Each outcome is checked in
 * the app state's order and in the cart as serverCart fetches it from the server. tearDown closes
 * every screen through Steps.closeAll.
 */
package cart

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.state
import cart.Steps.cartWith
import cart.Steps.chooseLocality
import cart.Steps.dialogWith
import cart.Steps.press
import cart.Steps.serverCart
import cart.Steps.tapMeal
import cart.Steps.text
import cart.Steps.views
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import testing.UiSteps
import ui.AdditionsActivity
import ui.RestaurantConflictActivity

@RunWith(RobolectricTestRunner::class)
class AddToCartTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = Steps.closeAll()

    @Test
    fun mealWithAdditionsGoesIntoTheServersCart() {
        chooseLocality("Obchodná 1")
        tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Margherita")

        // Margherita has additions, so tapping it leads on to the additions screen.
        val additions = Steps.open(AdditionsActivity::class.java)
        val root = additions.window.decorView
        // The size options load from the server, and two radio rows mean they have arrived.
        waitUntil { views(root, R.id.addition_radio_root).size == 2 }
        views(root, R.id.addition_radio_root).first { text(it).contains("40 cm") }.performClick()
        // Lets the main looper run what the size click posted before the next click.
        UiSteps.settle { true }
        views(root, R.id.additions_root).first { text(it).contains("Syr") }.findViewById<View>(R.id.addition_add).performClick()
        UiSteps.settle { true }
        // With a size picked, the add button puts the meal into the cart and the screen finishes.
        additions.findViewById<View>(R.id.add_additions).performClick()

        waitUntil { state.value().order?.cart?.items?.isNotEmpty() == true }
        assertTrue(additions.isFinishing)
        // The server's cart nests the product list under products.products, and single() fails
        // unless exactly one item is there.
        val item = serverCart()["products"].asJsonObject["products"].asJsonArray.single().asJsonObject
        assertEquals("Margherita", item["name"].asString)
        // Both the picked size and the added topping come back as the item's attributes.
        assertEquals(setOf("40 cm", "Syr"), item["attributes"].asJsonObject.entrySet().map { it.value.asJsonObject["name"].asString }.toSet())
    }

    @Test
    fun requiredAdditionNotPickedKeepsTheScreenOpen() {
        chooseLocality("Obchodná 1")
        tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Margherita")
        val additions = Steps.open(AdditionsActivity::class.java)
        waitUntil { views(additions.window.decorView, R.id.addition_radio_root).size == 2 }

        // No size has been picked, so the required-choice dialog answers, the screen stays open
        // and no order starts.
        additions.findViewById<View>(R.id.add_additions).performClick()

        dialogWith(additions.getString(R.string.additions_dialog_title_required))
        assertFalse(additions.isFinishing)
        assertEquals(null, state.value().order)
    }

    @Test
    fun additionsThatFailToLoadOfferARetry() {
        chooseLocality("Obchodná 1")
        tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Margherita")
        val online = LocalApp.server.rpcUrl()
        // ServerSocket(0) takes a free port and use closes it again at once, so nothing listens at
        // the address and loading fails as a connection problem.
        LocalApp.setRpcUrl("http://localhost:${ServerSocket(0).use { it.localPort }}/")
        val additions = Steps.open(AdditionsActivity::class.java)
        val retry = additions.findViewById<View>(R.id.additions_retry)
        UiSteps.settle { retry.isShown }
        assertEquals(additions.getString(R.string.error_connection_problem), retry.findViewById<TextView>(R.id.text).text.toString())

        // The address is restored before the retry, so the retry reaches the server and loads the
        // additions.
        LocalApp.setRpcUrl(online)
        retry.findViewById<View>(R.id.button).performClick()
        UiSteps.settle { views(additions.window.decorView, R.id.addition_radio_root).size == 2 }
        // Once the additions have loaded, the retry view is hidden again.
        assertFalse(retry.isShown)
    }

    @Test
    fun mealOfAnotherRestaurantAsksWhetherToThrowTheCartAway() {
        // A cart from another restaurant comes first, so the next meal conflicts with it.
        cartWith(102, "burger-house", "Burger House", "Hranolky")
        val oldHash = state.value().order!!.cart.hash

        tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        val conflict = Steps.open(RestaurantConflictActivity::class.java)
        // The negative button throws the old cart away, so the cart hash changes and only the new
        // meal is in the cart.
        dialogWith("Burger House").press(DialogInterface.BUTTON_NEGATIVE)

        waitUntil { state.value().order?.restaurant?.name == "Pizzeria Napoli" }
        assertTrue(conflict.isFinishing)
        assertTrue(state.value().order!!.cart.hash != oldHash)
        val items = serverCart()["products"].asJsonObject["products"].asJsonArray.map { it.asJsonObject["name"].asString }
        assertEquals(listOf("Coca-Cola 0,5 l"), items)
    }

    @Test
    fun keepingTheOtherCartGoesOnWithIt() {
        cartWith(102, "burger-house", "Burger House", "Hranolky")
        tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        Steps.open(RestaurantConflictActivity::class.java)
        // The positive button keeps the old cart and drops the meal that was waiting, which leaves
        // pendingFood null.
        dialogWith("Burger House").press(DialogInterface.BUTTON_POSITIVE)

        // The kept cart goes on to its checkout button, which first asks for the minimum order of 10 €.
        assertTrue(text(dialogWith(UiSteps.app.getString(R.string.checkout_cart_minimal_order) + " 10.00").window!!.decorView).contains("7.50"))
        assertEquals("Burger House", state.value().order!!.restaurant.name)
        assertEquals(null, state.value().pendingFood)
    }
}
