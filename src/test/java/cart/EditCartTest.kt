/*
 * Tests editing an existing cart from the home screen's cart sheet and from the additions screen.
 * Every change is checked against the server's copy of the cart, not only against what the screen
 * shows. Each step taps a control found by cartRow and waits until serverCart reflects the change.
 * It then waits with idle for the app's cart update to end before the next tap. The item helper
 * reads the single product line, so the tests using it keep exactly one line in the cart;
 * attributes and discounts read nested objects of the same server cart.
 */
package cart

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.state
import cart.Steps.cartRow
import cart.Steps.cartWith
import cart.Steps.chooseLocality
import cart.Steps.dialogWith
import cart.Steps.openCartSheet
import cart.Steps.press
import cart.Steps.serverCart
import cart.Steps.tapMeal
import cart.Steps.text
import cart.Steps.views
import functional.Update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import testing.ShadowSupportMapFragment
import testing.UiSteps
import ui.AdditionsActivity
import ui.user.referral.ReferralDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class])
class EditCartTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = Steps.closeAll()

    /**
     * single() fails the test when the server cart holds no product line or more than one.
     */
    private fun item() = serverCart()["products"].asJsonObject["products"].asJsonArray.single().asJsonObject

    /** The cart sheet drops a change while another one is on its way, as a user's tap would be. */
    private fun idle() = waitUntil { state.value().cartUpdating == Update.NotRunning }

    @Test
    fun quantityAndNoteFromTheCartSheet() {
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        val home = openCartSheet()
        idle()

        cartRow(home, R.id.add_quantity).performClick()
        // One tap takes the server quantity from 1 to 2; the row's "2x" text is checked only after
        // idle, once the app has taken the server's answer.
        waitUntil { item()["quantity"].asInt == 2 }
        idle()
        assertEquals("2x", (cartRow(home, R.id.food_count) as TextView).text.toString())

        cartRow(home, R.id.food_note_wrapper).performClick()
        val note = dialogWith(home.getString(R.string.order_detail_note))
        // The note is typed with spaces around it and expected back trimmed, both on the server
        // and in the row.
        note.findViewById<EditText>(R.id.add_note_text)!!.setText(" bez ľadu ")
        note.press()
        waitUntil { item()["note"].asString == "bez ľadu" }
        idle()
        assertEquals("bez ľadu", (cartRow(home, R.id.food_note_text) as TextView).text.toString())

        cartRow(home, R.id.remove_quantity).performClick()
        waitUntil { item()["quantity"].asInt == 1 }
    }

    @Test
    fun backClosesTheCartAfterAChangeAndLeavesNoBackHandler() {
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        val home = openCartSheet()
        idle()
        cartRow(home, R.id.add_quantity).performClick()
        waitUntil { item()["quantity"].asInt == 2 }
        idle()

        // Back goes through the dispatcher, the same path a system back press takes.
        home.onBackPressedDispatcher.onBackPressed()

        // Settling waits until the karticka view is no longer shown before the back handlers are
        // inspected.
        UiSteps.settle { !home.findViewById<View>(R.id.karticka).isShown }
        // Nothing is left to swallow the next back: it reaches the home screen's own handling.
        assertFalse("a back handler outlived the closed cart", home.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    @Test
    fun editedAdditionsReplaceTheSizeAndKeepTheExtras() {
        // A locality is chosen first because tapMeal opens the detail with whatever locality the
        // app's state holds.
        chooseLocality("Obchodná 1")
        tapMeal(101, "pizzeria-napoli", "Pizzeria Napoli", "Salami")
        // The first pass picks one size and two extras.
        pick("32 cm", "Olivy", "Šunka")
        waitUntil { state.value().order?.cart?.items?.size == 1 }
        // The line's edit button reopens the additions screen for the item already in the cart.
        cartRow(openCartSheet().also { idle() }, R.id.cart_edit_food_item).performClick()
        // The second pass picks another size and one more extra; the expected set is the new size,
        // both old extras and the new one, four names in all.
        pick("40 cm", "Syr")
        // Waiting for the new extra shows the edit reached the server before the whole set and the
        // total are compared.
        waitUntil { "Syr" in attributes() }
        assertEquals(setOf("40 cm", "Olivy", "Šunka", "Syr"), attributes())
        // The total is a Double, so it is compared within 0.001.
        assertEquals(13.30, item()["total_wt"].asDouble, 0.001)
    }

    /** Picks the radio or extra named in [names] on the opening additions screen and confirms. */
    private fun pick(vararg names: String) {
        val additions = Steps.open(AdditionsActivity::class.java)
        val root = additions.window.decorView
        // The screen counts as loaded once it shows the two size radios this meal is expected to
        // offer.
        waitUntil { views(root, R.id.addition_radio_root).size == 2 }
        // Each name is first looked for among the radio rows; if none holds it, it is treated as
        // an extra and its add button is tapped, and first() fails the test when neither holds it.
        names.forEach { name ->
            views(root, R.id.addition_radio_root).firstOrNull { text(it).contains(name) }?.performClick()
                ?: views(root, R.id.additions_root).first { text(it).contains(name) }.findViewById<View>(R.id.addition_add).performClick()
            UiSteps.settle { true }
        }
        additions.findViewById<View>(R.id.add_additions).performClick()
    }

    /**
     * Attributes are keyed objects; only their names are collected into a set, so neither keys nor
     * order matter.
     */
    private fun attributes() = item()["attributes"].asJsonObject.entrySet().map { it.value.asJsonObject["name"].asString }.toSet()

    @Test
    fun discountCodeAndTheGiftItOffers() {
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        val home = openCartSheet()
        idle()

        typeDiscount(home, "zlava10")
        // cartRow waits until the discount row shows the code's name, proving the app took the
        // server's answer.
        cartRow(home, R.id.discount_added_text, text = "Zľava 10 %")
        assertEquals(listOf("Zľava 10 %"), discounts().map { it["name"].asString })

        // A gift code asks at once which gift the customer wants.
        typeDiscount(home, "DARCEK")
        val gifts = dialogWith("Tiramisu")
        (views(gifts.window!!.decorView, R.id.flexbox).first { text(it).contains("Tiramisu") }.parent as View).performClick()
        // The wait ends once one of the server's discounts records selected_gift equal to 1.
        waitUntil { discounts().any { it["selected_gift"].asInt == 1 } }
        idle()
        assertEquals("Tiramisu", (cartRow(home, R.id.gift_text) as TextView).text.toString())
    }

    @Test
    fun unknownDiscountCodeIsTriedAsAReferralCode() {
        cartWith(101, "pizzeria-napoli", "Pizzeria Napoli", "Coca-Cola 0,5 l")
        val home = openCartSheet()
        idle()

        typeDiscount(home, "NEPLATNY")

        val referral = Steps.open(ReferralDialog::class.java)
        // The typed code must appear in one of the referral screen's extras, whatever its key.
        assertTrue(referral.intent.extras!!.keySet().any { referral.intent.extras!!.get(it).toString().contains("NEPLATNY") })
        assertTrue(discounts().isEmpty())
    }

    private fun typeDiscount(home: android.app.Activity, code: String) {
        // The field stays open after a code; "Discount code" opens it only when it is closed.
        val shown = cartRow(home, R.id.discount_input, R.id.add_discount)
        if (shown.id == R.id.add_discount) shown.performClick()
        UiSteps.settle { true }
        (cartRow(home, R.id.discount_input) as EditText).setText(code)
        // Waiting for idle before submitting keeps the submit from being dropped during an update.
        idle()
        cartRow(home, R.id.discount_submit).performClick()
        UiSteps.settle { true }
    }

    private fun discounts() = serverCart()["discounts"].asJsonObject["discounts"].asJsonObject.entrySet().map { it.value.asJsonObject }
}
