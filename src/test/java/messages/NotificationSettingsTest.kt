package messages

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.state
import notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps
import ui.NotificationSettingsActivity

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /** Edits left with Back are dropped; a saved change reaches the server and the screen shows it when opened again. */
    @Test
    fun settingsLoadChangeSaveAndReset() {
        val phone = UiSteps.newCustomer()
        UiSteps.logIn(phone)

        var screen = open()
        promo(screen.get()).tap()
        screen.get().onBackPressed()
        screen.pause().stop().destroy()
        screen = open()
        assertFalse(promo(screen.get()).isChecked)

        promo(screen.get()).tap()
        screen.get().findViewById<View>(R.id.notification_settings_submit_settings).tap()
        UiSteps.settle { screen.get().isFinishing }
        screen.pause().stop().destroy()
        assertEquals(screen.get().getString(R.string.notification_settings_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(saved(phone, "promo"))
        assertTrue(promo(open().get()).isChecked)
    }

    /** A new push token is registered with the server. */
    @Test
    fun newPushTokenIsRegistered() {
        Robolectric.setupService(NotificationService::class.java).onNewToken("token-2")
        LocalApp.waitUntil { state.value().pushRegistration.let { it.token == "token-2" && it.synced } }
    }

    private fun open(): ActivityController<NotificationSettingsActivity> {
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        UiSteps.settle { checkboxes(screen.get()).any { it.text == "Akcie a zľavy" } }
        return screen
    }

    private fun promo(screen: View) = checkboxes(screen).single { it.text == "Akcie a zľavy" }

    private fun promo(screen: NotificationSettingsActivity) = promo(screen.findViewById<View>(R.id.notification_settings_recycler))

    private fun checkboxes(view: View): List<CompoundButton> = when (view) {
        is CompoundButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkboxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun checkboxes(screen: NotificationSettingsActivity) = checkboxes(screen.findViewById<View>(R.id.notification_settings_recycler))

    private fun saved(phone: String, name: String) = rpc("notifications_getSettings", "[]", phone).asJsonObject["categories"].asJsonArray
        .flatMap { it.asJsonObject["inputs"].asJsonArray }.map { it.asJsonObject }
        .single { it["name"]?.asString == name }["selected"].asBoolean
}
