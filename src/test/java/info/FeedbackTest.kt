/*
 * Drives the suggestion and restaurant-tip forms under Robolectric against the local server,
 * checking both what the user sees and what the server received. Each form is opened through the
 * same start functions the app uses, from a bare host activity, and then filled in and sent with a
 * click. Success shows as a confirmation dialog or a finished screen, and the sent text must also
 * appear in the server's received log. A refusal shows as a validation text or a focused field.
 * The tip form needs a delivery locality, so tipScreen first loads locality suggestions through
 * the app's message loop and waits on its state.
 */
package info

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.send
import app.state
import core.Msg
import functional.State
import model.DeliveryLocality
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps.app
import testing.UiSteps.open
import testing.UiSteps.settle
import testing.UiSteps.texts
import ui.SendTipActivity
import ui.TipFinishedActivity
import ui.UserSuggestionActivity
import ui.UserSuggestionOpener
import ui.startSendTipActivity
import ui.startUserSuggestion

/** Bug reports and suggestions, and suggesting a restaurant. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * Runs before every test, so each request the screens send reaches the local server whose
     * received log the tests read.
     */
    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /**
     * Joins everything the local server has received into one string, so a single contains check
     * finds a submitted text in any of the requests.
     */
    private fun received() = LocalApp.server.received().joinToString("\n")

    /**
     * Starts the suggestion form as the tip opener would, then waits through open until that
     * activity was actually started and returns it.
     */
    private fun suggestionScreen(): Activity {
        Robolectric.buildActivity(Activity::class.java).setup().get().startUserSuggestion(UserSuggestionOpener.Tip)
        return open(UserSuggestionActivity::class.java)
    }

    @Test
    fun suggestionReachesTheServer() {
        val screen = suggestionScreen()
        screen.findViewById<EditText>(R.id.description).setText("Pridajte tmavý režim")
        screen.findViewById<EditText>(R.id.name).setText("Jana")
        screen.findViewById<View>(R.id.send).performClick()
        // Sending is a server round trip, so the test waits for a showing dialog before reading
        // the newest one; reading it earlier could find none or an older dialog.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Vašu správu sme prijali."))
        // The description must be in the server's log as well, which proves the form really sent
        // it and did not only show the dialog.
        assertTrue(received().contains("Pridajte tmavý režim"))
    }

    @Test
    fun suggestionWithoutTextIsRefused() {
        val screen = suggestionScreen()
        screen.findViewById<View>(R.id.send).performClick()
        // With an empty description the form shows the prompt instead of sending, and the wait
        // ends only once that prompt text is on screen.
        settle { "Popíšte, prosím, problém." in texts(screen) }
    }

    private fun tipScreen(): Activity {
        // Suggestions are stored under the query paired with false, and the next two lines read
        // that same key, first waiting for Content and then taking its first locality.
        send(Msg.LoadLocalitySuggestions("Trnava"))
        LocalApp.waitUntil { state.value().localitySuggestions["Trnava" to false] is State.Content }
        val trnava: DeliveryLocality = (state.value().localitySuggestions["Trnava" to false] as State.Content).value.first()
        // The restaurant list offers the tip form when a search finds nothing.
        View(Robolectric.buildActivity(Activity::class.java).setup().get()).startSendTipActivity(trnava)
        val screen = open(SendTipActivity::class.java)
        // Waits until the passed locality shows in the location field, which proves the form has
        // taken it, before the other fields are filled.
        settle { screen.findViewById<EditText>(R.id.restaurant_location).text.toString() == "Trnava" }
        screen.findViewById<EditText>(R.id.restaurant_name).setText("Bistro u Jána")
        // The terms box is ticked here, so in the tests only the email field decides whether the
        // form is accepted.
        screen.findViewById<CheckBox>(R.id.terms_agreement).isChecked = true
        return screen
    }

    @Test
    fun restaurantTipReachesTheServer() {
        val screen = tipScreen()
        screen.findViewById<EditText>(R.id.email).setText("jana@example.com")
        screen.findViewById<View>(R.id.sent_tip_button).performClick()
        // open returns only once the finished screen was started, which is the form's sign of a
        // successful send.
        open(TipFinishedActivity::class.java)
        assertTrue(received().contains("Bistro u Jána"))
    }

    @Test
    fun restaurantTipWithAnInvalidEmailIsRefused() {
        val screen = tipScreen()
        val email = screen.findViewById<EditText>(R.id.email)
        // The address has no top-level domain, so the app refuses it, shows the error text and
        // moves the focus to the email field.
        email.setText("jana@example")
        screen.findViewById<View>(R.id.sent_tip_button).performClick()
        settle { "Neplatný e-mail" in texts(screen) }
        assertTrue(email.isFocused)
    }
}
