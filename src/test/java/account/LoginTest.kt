/*
 * Drives the login and settings screens under Robolectric against the local server that setUp
 * points the app at, and checks the app state's session after each step. The shared logIn helper
 * opens the login screen with the intent its checkout start function sends, switches to the
 * phone-and-password form, fills it and submits it. Each test then waits on the activity or on the
 * state, because the answer comes back after the click returns. tearDown destroys every opened
 * screen, so none keeps following the state into the next test.
 */
package account

import android.view.View
import app.state
import functional.valueOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.LocalApp.waitUntil
import ui.SettingsActivity
import ui.user.login.LoginFullOpener
import ui.user.login.LoginUserActivity
import ui.user.login.startLoginUserActivity

/** Job 13: log in with phone and password on the login screen, and log out in the settings. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @After
    fun tearDown() = closeScreens()

    /** The login screen as the checkout's "log in" opens it, with the phone and password form shown and filled in. */
    private fun logIn(phone: String, password: String): LoginUserActivity {
        // started builds the intent through a throwaway activity, so the screen gets the same
        // extras the checkout would give it.
        val login = open(LoginUserActivity::class.java, started { it.startLoginUserActivity(LoginFullOpener.Checkout) })
        // The phone and password fields are typed only after this click has switched the screen to
        // that form.
        login.click(R.id.login_buttons_bistro)
        login.type(R.id.login_bistro_nick, phone)
        login.type(R.id.login_bistro_password, password)
        login.click(R.id.login_bistro_login)
        return login
    }

    @Test
    fun logInWithPhoneAndPasswordThenLogOutInSettings() {
        val login = logIn("+421900123456", "heslo123")
        // The screen finishes itself on success, and waiting for that first means the session read
        // below is the server's answer.
        waitUntil { login.isFinishing }
        assertEquals("Ján", state.value().session?.valueOrNull?.user?.firstName)

        val settings = open(SettingsActivity::class.java)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.application_logout_parent).visibility)
        settings.click(R.id.application_logout)
        // Logging out sets the session to null, not to a value-less session, and this wait checks
        // for exactly that.
        waitUntil { state.value().session == null }
        assertTrue(settings.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        val login = logIn("+421911222333", "zle-heslo")
        // The failed login shows the server's own text in a dialog, while the session stays
        // without a value and the screen stays open.
        waitUntil { dialogText().contains("Nesprávne heslo") }
        assertNull(state.value().session?.valueOrNull)
        assertFalse(login.isFinishing)
    }

    @Test
    fun emptyPasswordIsReportedWithoutCallingTheServer() {
        // A password of one space counts as missing: the screen answers with a snackbar at once,
        // with no wait, and the session stays null.
        val login = logIn("+421911222333", " ")
        assertEquals(login.getString(R.string.login_missing_password), snackbarText(login))
        assertNull(state.value().session)
    }
}
