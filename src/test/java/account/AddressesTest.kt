/*
 * Robolectric tests that drive the delivery-address screens against the local test server and
 * check both what the screens show and what the server stores. openAddresses registers a customer,
 * can store one address first, logs in and opens the list. The tests then move on to the add or
 * edit screen and, for a new address, to the location search. Each change is confirmed twice: in
 * the raw customer_getAddresses answer and in the refreshed list. setUp aims the app at the local
 * server before every test, and tearDown closes the screens after it.
 */
package account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import ui.AddressAdd
import ui.PreciseLocationActivity
import ui.UserAddresses
import java.time.Duration

/** Job 17: the customer's delivery addresses: add (with the address search), edit, delete. */
@RunWith(RobolectricTestRunner::class)
class AddressesTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = closeScreens()

    /**
     * The stored address goes in before logIn and before the list opens, so the list's first load
     * already contains it.
     */
    private fun openAddresses(phone: String, stored: String? = null): UserAddresses {
        registerOnServer(phone, "heslo-1234")
        if (stored != null) LocalApp.server.call("customer_storeAddress", stored, phone)
        logIn(phone, "heslo-1234")
        return open(UserAddresses::class.java, started { it.startActivity(Intent(it, UserAddresses::class.java)) })
    }

    /**
     * "[]" is an empty argument list, and the answer is raw text, so callers match substrings such
     * as "\"alias\":\"Práca\"" or "\"result\":[]".
     */
    private fun addresses(phone: String) = LocalApp.server.call("customer_getAddresses", "[]", phone)

    /**
     * Depth-first search that checks the view itself before its children and matches exact text
     * only. A view that neither matches nor is a group gives null.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    private fun Activity.shows(text: String) = window.decorView.withText(text) != null

    /** The "no addresses" view shows alone (before the first load ends, all the list's views show). */
    private fun UserAddresses.showsNoAddresses() = findViewById<View>(R.id.address_empty).visibility == View.VISIBLE &&
        findViewById<View>(R.id.user_addresses_loading).visibility != View.VISIBLE

    /** Taps the row (the clickable view) that shows [text]. */
    private fun Activity.tap(text: String) =
        generateSequence(window.decorView.withText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun addAnAddressFoundByTheSearch() {
        val phone = "+421944700021"
        val list = openAddresses(phone)
        // The add button used next belongs to the empty state, so the test waits for that state
        // after the first load.
        waitUntil { list.showsNoAddresses() }
        list.click(R.id.add_address_button_empty)

        val add = list.next<AddressAdd>()
        add.type(R.id.address_add_own_title, "Práca")
        add.click(R.id.address_add_city)
        // The city field starts the search for a result. Its intent opens PreciseLocationActivity
        // and is later passed to receiveResult, so the result is tied to that same request.
        val search = shadowOf(add).nextStartedActivityForResult
        val precise = open(PreciseLocationActivity::class.java, search.intent)
        precise.type(R.id.search_input, "Obchodná, Brat")
        // Moves the main looper 300 ms forward, so delayed work queued by the typing runs before
        // the test waits for results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil { precise.shows("Obchodná, Bratislava") }
        precise.tap("Obchodná, Bratislava")
        // Picking a result finishes the search screen; its result code and intent are then handed
        // back to the add screen.
        assertTrue(precise.isFinishing)
        shadowOf(add).receiveResult(search.intent, shadowOf(precise).resultCode, shadowOf(precise).resultIntent)

        // A street needs the house number in the note before the address can be saved.
        val done = { add.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.done) }
        assertFalse(done().isVisible)
        add.type(R.id.address_note, "12, 2. poschodie")
        // Runs the work posted by the typing, so the toolbar menu reflects the filled note before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(done().isVisible)
        add.toolbarAction(R.id.done)
        waitUntil { add.isFinishing }
        // Reads the server's copy, so the save is confirmed independently of the list on screen.
        assertTrue(addresses(phone).contains("\"alias\":\"Práca\""))
        waitUntil { list.shows("Práca") }
    }

    @Test
    fun backLeavesTheAddScreen() {
        // Opened without a logged-in customer or extras; back alone must finish it.
        val add = open(AddressAdd::class.java, Intent(LocalApp.context, AddressAdd::class.java))
        add.onBackPressed()
        assertTrue(add.isFinishing)
    }

    @Test
    fun editAndDeleteAnAddressFromTheList() {
        val phone = "+421944700022"
        // The stored value is a JSON array of four arguments: an object with searchableName and
        // ref, an empty string, the alias "Domov", and null.
        val list = openAddresses(phone, """[{"searchableName":"Námestie SNP 5, Bratislava","ref":"address"},"","Domov",null]""")
        // The row shows the alias and the street.
        waitUntil { list.shows("Domov") && list.shows("Námestie SNP 5, Bratislava") }

        // Only one address exists, so this is its row's menu; the shadow's latest popup is the one
        // it opened.
        list.click(R.id.user_address_menu)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.edit, 0)
        val edit = list.next<AddressAdd>()
        edit.type(R.id.address_add_own_title, "Chata")
        edit.toolbarAction(R.id.done)
        waitUntil { edit.isFinishing }
        assertTrue(addresses(phone).contains("\"alias\":\"Chata\""))

        // Waits for the refreshed row before opening its menu again for the delete.
        waitUntil { list.shows("Chata") }
        list.click(R.id.user_address_menu)
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.delete, 0)
        waitUntil { list.showsNoAddresses() }
        // After the delete, the server answers with an empty result array.
        assertTrue(addresses(phone).contains("\"result\":[]"))
    }
}
