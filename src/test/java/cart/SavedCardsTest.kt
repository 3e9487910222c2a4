/*
 * Follows a saved card's life from the profile's cards list. The card is added through the local
 * server's gateway page, renamed and deleted, and a later add is refused. The gateway's HTML is
 * fetched directly and its return link is fed to the response dispatch activity, which stands in
 * for the browser sending the customer back. After each change the test waits first for the
 * server's list of the customer's cards, then for the list screen to show it.
 */
package cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cart.Steps.dialogWith
import cart.Steps.press
import cart.Steps.server
import cart.Steps.started
import cart.Steps.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import testing.UiSteps
import ui.AddCardFrom
import ui.AddNewCard
import ui.CardEditActivity
import ui.ComfortPayResponseDispatchActivity
import ui.startNewCardActivity
import java.net.URL

/** Job 18: saved ComfortPay cards, from the cards list of the profile. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = Steps.closeAll()

    /**
     * Asks the server for the given customer's info and returns the payment_cards entries as JSON
     * objects.
     */
    private fun cards(phone: String) =
        server("customer_getInfo", "[1, \"d\"]", phone)["result"].asJsonObject["payment_cards"].asJsonArray.map { it.asJsonObject }

    /** The list's row of the card, once the list shows [text]. */
    private fun row(list: AddNewCard, text: String): View {
        val rows = list.findViewById<ViewGroup>(R.id.list_of_cards)
        // Settling ends only when the list holds exactly one row whose text contains the given
        // text; that row is returned.
        UiSteps.settle { rows.childCount == 1 && text(rows).contains(text) }
        return rows.getChildAt(0)
    }

    @Test
    fun cardAddedAtTheGatewayIsRenamedAndRemoved() {
        // A new customer starts with no cards, so the first screen shows the empty list.
        val phone = UiSteps.newCustomer()
        UiSteps.logIn(phone)
        // A bare kept activity's window supplies the view that starts the cards screen, opened as
        // from the profile.
        Steps.keep(Robolectric.buildActivity(Activity::class.java).create()).window.decorView.startNewCardActivity(AddCardFrom.PROFILE)
        val empty = Steps.open(AddNewCard::class.java)
        UiSteps.settle { empty.findViewById<View>(R.id.add_card).isShown }
        empty.findViewById<View>(R.id.add_card).performClick()
        dialogWith(empty.getString(R.string.new_card_add_desc)).press()

        // The gateway page saves the card; its link leads back into the app.
        val gateway = started { it.action == Intent.ACTION_VIEW }
        val link = Regex("href=\"(foodapp://add-card-success[^\"]+)\"").find(URL(gateway.dataString).readText())!!.groupValues[1]
        Steps.keep(Robolectric.buildActivity(ComfortPayResponseDispatchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup())
        val list = Steps.open(AddNewCard::class.java)
        // single() requires exactly one card on the server after the gateway's return link.
        val card = cards(phone).single()
        // The dialog shown after adding must contain the card's mask from the server.
        dialogWith(card["card_mask"].asString).press()

        // "Karta 1" is the name the new card is expected to get before it is renamed.
        row(list, "Karta 1").performClick()
        val edit = Steps.open(CardEditActivity::class.java)
        edit.findViewById<EditText>(R.id.card_name).setText("Osobná")
        edit.findViewById<View>(R.id.edit_card).performClick()
        waitUntil { cards(phone).single()["alias"].asString == "Osobná" }
        // Saving the name finishes the edit screen.
        assertTrue(edit.isFinishing)

        row(list, "Osobná").performClick()
        Steps.open(CardEditActivity::class.java).findViewById<View>(R.id.delete_card).performClick()
        waitUntil { cards(phone).isEmpty() }
        // The list must empty on screen after the server's list does; its title then shows the
        // no-card text.
        UiSteps.settle { list.findViewById<ViewGroup>(R.id.list_of_cards).childCount == 0 }
        assertEquals(list.getString(R.string.comfortPay_no_card_title), list.findViewById<TextView>(R.id.title).text.toString())

        // A card the gateway refuses shows the gateway's error text.
        list.findViewById<View>(R.id.add_card).performClick()
        dialogWith(list.getString(R.string.new_card_add_desc)).press()
        val refused = started { it.action == Intent.ACTION_VIEW }
        // The gateway URL with result=fail added is expected to serve a page whose link uses the
        // add-card-fail path.
        val fail = Regex("href=\"(foodapp://add-card-fail[^\"]+)\"").find(URL(refused.dataString + "?result=fail").readText())!!.groupValues[1]
        Steps.keep(Robolectric.buildActivity(ComfortPayResponseDispatchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(fail))).setup())
        Steps.open(AddNewCard::class.java)
        // The refusal shows a dialog with the gateway's error text.
        dialogWith("Zamietnuté")
    }
}
