/*
 * Drives the app's push handling end to end under Robolectric. Each test opens the home screen,
 * hands a JSON push straight to NotificationService.onMessageReceived, and then checks where the
 * push went. A push arriving while a screen is resumed should appear as
 * MessageNotificationActivity. A push arriving after the home screen is stopped should become a
 * status bar notification, which turns into the detail once the screen resumes. The status bar is
 * read through the shadow of the system NotificationManager, and every test first points the app
 * at the local server.
 */
package messages

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import notification.EmptyBackstackNotificationActivity
import notification.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps
import ui.HomeActivity
import ui.InappBrowserActivity
import ui.MessageNotificationActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so each read takes the shadow afresh; the tests read it after the push, when the
     * list of notifications has changed.
     */
    private val statusBar get() = shadowOf(UiSteps.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /** A push arriving while a screen is in front opens its detail at once; its button runs the action. */
    @Test
    fun pushInFrontOpensItsDetail() {
        home()
        // Carries both action_params and a label: the label must reach the detail's button, and
        // the webview action must then start the in-app browser.
        receive("""{"title":"Nové menu","message":"Pozrite si ponuku","action":"webview","action_params":{"view":"menu"},"action_button_label":"Otvoriť"}""")

        val detail = UiSteps.open(MessageNotificationActivity::class.java)
        assertEquals("Nové menu", detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Otvoriť", detail.findViewById<TextView>(R.id.show_more_button).text.toString())
        detail.findViewById<View>(R.id.show_more_button).tap()
        UiSteps.open(InappBrowserActivity::class.java)
        // A push handled while a screen is in front leaves nothing in the status bar.
        assertTrue(statusBar.allNotifications.isEmpty())
    }

    /** In the background a push goes to the status bar (its tap leads to EmptyBackstackNotificationActivity); back in the app its detail opens. */
    @Test
    fun pushInBackgroundGoesToTheStatusBar() {
        // Pause then stop puts the app in the background before the push arrives; the controller
        // is kept so the same screen can be resumed later.
        val home = home().pause().stop()
        receive("""{"title":"Zľava 20 %","message":"Len dnes","action":"none","action_button_label":"OK"}""")

        val shown = statusBar.allNotifications.single()
        assertEquals("Zľava 20 %", shown.extras.getString("android.title"))
        assertEquals(EmptyBackstackNotificationActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)

        home.start().resume()
        val detail = UiSteps.open(MessageNotificationActivity::class.java)
        assertEquals("Len dnes", detail.findViewById<TextView>(R.id.text).text.toString())
        // Returning to the app consumes the notification: it is gone from the status bar once the
        // detail has opened.
        assertTrue(statusBar.allNotifications.isEmpty())
    }

    /** A push past its valid_until is not opened, neither in front nor on return from the background. */
    @Test
    fun expiredPushIsNotOpened() {
        val home = home()
        // A validFor of -60_000 puts valid_until one minute in the past; the push is sent once in
        // front and once after stopping, so both paths are covered.
        receive("""{"title":"Staré","message":"Neplatné","action":"none","action_button_label":"OK"}""", validFor = -60_000)
        home.pause().stop()
        receive("""{"title":"Staré","message":"Neplatné","action":"none","action_button_label":"OK"}""", validFor = -60_000)
        home.start().resume()
        // A condition that is already true just lets queued work run before the test checks that
        // no detail was started.
        UiSteps.settle { true }
        assertNull(nextStarted(MessageNotificationActivity::class.java))
    }

    /** An action the app does not know becomes "none": the detail shows with the default label on its button, which only closes it. */
    @Test
    fun unknownActionOnlyClosesTheDetail() {
        home()
        receive("""{"title":"Novinka","message":"Niečo nové","action":"teleport","action_params":{"where":"moon"},"action_button_label":""}""")

        val detail = UiSteps.open(MessageNotificationActivity::class.java)
        // With an empty action_button_label, the button falls back to the tutorial_done string.
        assertEquals(detail.getString(R.string.tutorial_done), detail.findViewById<TextView>(R.id.show_more_button).text.toString())
        detail.findViewById<View>(R.id.show_more_button).tap()
        assertTrue(detail.isFinishing)
        assertNull(shadowOf(detail).nextStartedActivity)
    }

    /**
     * setup() takes the activity to resumed; the settle then waits until its window is attached,
     * so a push sees a screen in front.
     */
    private fun home(): ActivityController<HomeActivity> = Robolectric.buildActivity(HomeActivity::class.java).setup()
        .also { home -> UiSteps.settle { home.get().window.decorView.isAttachedToWindow } }

    /** Delivers a push of this app's own format as the messaging service would. */
    private fun receive(notificationData: String, validFor: Long = 3_600_000) {
        // valid_until is local time in yyyy-MM-dd HH:mm:ss, set to now plus validFor ms; the
        // default 3_600_000 is one hour ahead.
        val validUntil = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(System.currentTimeMillis() + validFor))
        // Each push gets a distinct uniqId from System.nanoTime, and the JSON body travels as the
        // notification_data string entry.
        Robolectric.setupService(NotificationService::class.java).onMessageReceived(RemoteMessage(mapOf(
            "uniqId" to "push-" + System.nanoTime(), "valid_until" to validUntil, "notification_data" to notificationData)))
    }
}
