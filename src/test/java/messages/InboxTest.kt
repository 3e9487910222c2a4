/*
 * Drives the customer inbox, the message detail and the guest's profile message against the local
 * server. Messages are created by placing and cancelling orders on the server, and the tests then
 * read the inbox through rpc to compare the server's view with the screen. Row 0 of the inbox list
 * is a header, so messages start at position 1. Swipes are fed to the list's ItemTouchHelper
 * callback directly and confirmed or declined in the dialog that follows. Paging is checked with
 * 101 messages against the app's page of 100.
 */
package messages

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps
import ui.HomeActivity
import ui.MessageNotificationActivity
import ui.UserMessages
import ui.user.orders.TrackingOrder

@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /** The customer's inbox lists the message; tapping it reads it and opens its detail, whose button routes to the order; a swipe deletes it. */
    @Test
    fun inboxListsReadsOpensAndDeletesAMessage() {
        val phone = UiSteps.newCustomer()
        val order = canceledOrder(phone, asGuest = false)
        // The inbox comes newest first, so its first entry is the cancelled order's message.
        val title = inbox(phone)[0]["notification_data"].asJsonObject["title"].asString
        UiSteps.logIn(phone)

        val screen = Robolectric.buildActivity(UserMessages::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler)
        // Position 0 is the header; waiting for position 1 makes sure at least one message row is
        // bound.
        UiSteps.settle { recycler.findViewHolderForAdapterPosition(1) != null }
        // Registration, acceptance and cancelling each left a message; the canceled order's is on top.
        assertEquals(screen.getString(R.string.messages_few, "3"), UiSteps.texts(recycler).first())
        // The first message row shows the title of the newest message on the server.
        assertEquals(title, row(recycler, 1).text.toString())

        recycler.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        val detail = UiSteps.open(MessageNotificationActivity::class.java)
        // Opening the message marks it read on the server, which the inbox reports asynchronously.
        UiSteps.settle { inbox(phone)[0]["read"].asBoolean }
        assertEquals(title, detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Zobraziť", detail.findViewById<TextView>(R.id.show_more_button).text.toString())

        detail.findViewById<View>(R.id.show_more_button).tap()
        // The detail's button starts order tracking with the order hash; nextStarted skips any
        // screens started before it.
        assertEquals(order, nextStarted(TrackingOrder::class.java)?.getStringExtra("ORDER_HASH"))
        assertTrue(detail.isFinishing)

        // The user swipes the top row away and confirms, twice; the touch goes to the first swipe helper attached.
        for ((swiped, left) in listOf(title to listOf("Objednávka prijatá", "Vitajte"), "Objednávka prijatá" to listOf("Vitajte"))) {
            val swipe = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
            // Reads the helper's private callback field so onSwiped can be called directly,
            // without simulating a drag.
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
            callback.onSwiped(recycler.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
            // Waits until row 1 no longer shows the swiped title before reading the server's
            // inbox.
            UiSteps.settle { row(recycler, 1).text.toString() != swiped }
            // The server's remaining titles, newest first, must equal the list given for this
            // round.
            assertEquals(left, inbox(phone).map { it["notification_data"]["title"].asString })
        }
    }

    /** With more messages than a page, a swipe the user takes back (No in the dialog) deletes nothing and the next page still loads. */
    @Test
    fun cancelledSwipeKeepsTheNextPage() {
        val phone = UiSteps.newCustomer()
        // The welcome message and two for each canceled order: 101, one more than the app's page of 100.
        repeat(50) { canceledOrder(phone, asGuest = false) }
        UiSteps.logIn(phone)

        val screen = Robolectric.buildActivity(UserMessages::class.java).setup().get()
        val recycler = screen.findViewById<RecyclerView>(R.id.recycler)
        UiSteps.settle { recycler.findViewHolderForAdapterPosition(1) != null }
        val swipe = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback
        callback.onSwiped(recycler.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap()

        // Header, the first page and the load-more row, which loads the last message once scrolled to.
        assertEquals(102, recycler.adapter!!.itemCount)
        // Scrolling to the load-more row makes it load the next page.
        recycler.scrollToPosition(101)
        // The count grows from 102 to 103 once the one remaining message is added.
        UiSteps.settle { recycler.adapter!!.itemCount == 103 }
        assertEquals("Vitajte", row(recycler, 101).text.toString())
        // Asking for up to 1000 shows the server still has all 101 messages, so the declined swipe
        // deleted nothing.
        assertEquals(101, rpc("customer_getNotifications", "[1000,0]", phone).asJsonArray.size())
    }

    /** A guest sees the device's message on the profile tab; tapping it reads it and opens its detail. */
    @Test
    fun guestOpensTheDevicesMessageFromTheProfile() {
        // A random phone number gives each run a fresh guest, whose order is verified by SMS.
        canceledOrder("+42194" + (1_000_000..9_999_999).random(), asGuest = true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_my_bistro).tap()
        UiSteps.settle { home.findViewById<View>(R.id.profile_user_message)?.isShown == true }
        // The unread mark is shown until the message is opened.
        assertTrue(home.findViewById<View>(R.id.profile_user_message_unread).isShown)

        home.findViewById<View>(R.id.profile_user_message).tap()
        UiSteps.open(MessageNotificationActivity::class.java)
        UiSteps.settle { !home.findViewById<View>(R.id.profile_user_message_unread).isShown }
        // The device's message is read through the guest path of rpc, and it is now marked read.
        assertTrue(rpc("notifications_get", "[1,null]", null)["read"].asBoolean)
    }

    /**
     * Reads the title view of an already bound row; the !! fails if that position is not bound.
     */
    private fun row(recycler: RecyclerView, position: Int) =
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.title)

    /**
     * The first 100 messages of the customer's inbox, newest first.
     */
    private fun inbox(phone: String) = rpc("customer_getNotifications", "[100,0]", phone).asJsonArray

    /**
     * Lets tests index JSON objects by key, as in entry["title"].
     */
    private operator fun com.google.gson.JsonElement.get(key: String) = asJsonObject[key]
}
