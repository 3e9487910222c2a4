/*
 * Checks the notification settings screen and push token registration against the local server.
 * Each open screen is recorded, so the After method can leave it with Back, which drops any
 * unsaved edits from the app-wide cache, and then destroy it. Switches are found by walking the
 * recycler's views for CompoundButtons by their label. The values actually stored are read from
 * the server through rpc. One test shrinks the screen, so rows are recycled while scrolling.
 */
package messages

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.state
import notification.NotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps
import ui.NotificationSettingsActivity

/**
 * Labels as shown on the screen; the tests find switches by these texts.
 */
private const val PROMO = "Akcie a zľavy"
private const val ORDER_STATE = "Stav objednávky"

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    /**
     * Every opened screen is kept here, so the After method can close those that are still alive.
     */
    private val screens = mutableListOf<ActivityController<NotificationSettingsActivity>>()

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /** Leaves the screens still there with Back, which empties the app-wide cache of edits, and closes them, so the next test starts clean. */
    @After
    fun closeScreens() = screens.filterNot { it.get().isDestroyed }.forEach { it.get().onBackPressed(); it.pause().stop().destroy() }

    /** Edits left with Back are dropped; a saved change reaches the server and the screen shows it when opened again. */
    @Test
    fun settingsLoadChangeSaveAndReset() {
        val phone = UiSteps.newCustomer()
        UiSteps.logIn(phone)

        // A toggle left with Back must not survive; the reopened screen shows the box unchecked
        // again.
        var screen = open()
        promo(screen.get()).tap()
        screen.get().onBackPressed()
        screen.pause().stop().destroy()
        screen = open()
        assertFalse(promo(screen.get()).isChecked)

        promo(screen.get()).tap()
        screen.get().findViewById<View>(R.id.notification_settings_submit_settings).tap()
        // Submitting saves the settings and closes the screen, and the wait ends only once it is
        // finishing.
        UiSteps.settle { screen.get().isFinishing }
        screen.pause().stop().destroy()
        assertEquals(screen.get().getString(R.string.notification_settings_saved), ShadowToast.getTextOfLatestToast())
        // The promo change is stored on the server, not only on the screen.
        assertTrue(saved(phone, "promo"))
        assertTrue(promo(open().get()).isChecked)
    }

    /** On a small screen a switch scrolled out of sight and back still shows the user's change, and saving sends that change alone. */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    fun changeSurvivesScrollingItsRowAwayAndBack() {
        val phone = UiSteps.newCustomer()
        UiSteps.logIn(phone)

        val screen = open(ORDER_STATE)
        val list = screen.get().findViewById<RecyclerView>(R.id.notification_settings_recycler)
        switch(screen.get(), ORDER_STATE).tap()
        // Scrolls 50 pixels at a time until the bottom, so the order-state row leaves the view
        // hierarchy, as the next line checks.
        while (list.canScrollVertically(1)) list.scrollBy(0, 50)
        assertTrue(checkboxes(screen.get()).none { it.text == ORDER_STATE })
        while (list.canScrollVertically(-1)) list.scrollBy(0, -50)
        val shown = switch(screen.get(), ORDER_STATE).isChecked

        screen.get().findViewById<View>(R.id.notification_settings_submit_settings).tap()
        UiSteps.settle { screen.get().isFinishing }
        assertFalse(saved(phone, "order_state"))
        assertFalse(saved(phone, "promo"))
        // After the tap, the order-state switch reads off both on the screen and on the server,
        // and promo, left untouched, stays off.
        assertFalse(shown)
    }

    /** A new push token is registered with the server. */
    @Test
    fun newPushTokenIsRegistered() {
        Robolectric.setupService(NotificationService::class.java).onNewToken("token-2")
        // The token counts as registered only once the state holds it and marks it synced with the
        // server.
        LocalApp.waitUntil { state.value().pushRegistration.let { it.token == "token-2" && it.synced } }
    }

    private fun open(label: String = PROMO): ActivityController<NotificationSettingsActivity> {
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        screens += screen
        // Waits until the given label's row is bound, since the settings arrive from the server
        // after the screen opens.
        UiSteps.settle { checkboxes(screen.get()).any { it.text == label } }
        return screen
    }

    private fun promo(screen: View) = checkboxes(screen).single { it.text == PROMO }

    private fun promo(screen: NotificationSettingsActivity) = promo(screen.findViewById<View>(R.id.notification_settings_recycler))

    /**
     * Walks the view tree depth first and collects every CompoundButton, so rows are found
     * whatever layout wraps them.
     */
    private fun checkboxes(view: View): List<CompoundButton> = when (view) {
        is CompoundButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkboxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun checkboxes(screen: NotificationSettingsActivity) = checkboxes(screen.findViewById<View>(R.id.notification_settings_recycler))

    private fun switch(screen: NotificationSettingsActivity, label: String) = checkboxes(screen).single { it.text == label }

    /**
     * Flattens every category's inputs and picks the single one with this name; single fails if
     * the name is missing or appears twice.
     */
    private fun saved(phone: String, name: String) = rpc("notifications_getSettings", "[]", phone).asJsonObject["categories"].asJsonArray
        .flatMap { it.asJsonObject["inputs"].asJsonArray }.map { it.asJsonObject }
        .single { it["name"]?.asString == name }["selected"].asBoolean
}
