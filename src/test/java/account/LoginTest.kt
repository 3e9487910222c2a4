package account

import android.view.View
import android.widget.TextView
import app.state
import functional.valueOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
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

    private fun openLogin(): LoginUserActivity {
        val intent = started { it.startLoginUserActivity(LoginFullOpener.Checkout) }
        val login = Robolectric.buildActivity(LoginUserActivity::class.java, intent).setup().get()
        login.click(R.id.login_buttons_bistro)
        return login
    }

    private fun LoginUserActivity.logIn(phone: String, password: String) {
        findViewById<TextView>(R.id.login_bistro_nick).text = phone
        findViewById<TextView>(R.id.login_bistro_password).text = password
        click(R.id.login_bistro_login)
    }

    @Test
    fun logInWithPhoneAndPasswordThenLogOutInSettings() {
        val login = openLogin()
        login.logIn("+421900123456", "heslo123")
        waitUntil { login.isFinishing }
        assertEquals("Ján", state.value().session?.valueOrNull?.user?.firstName)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.application_logout_parent).visibility)
        settings.click(R.id.application_logout)
        waitUntil { state.value().session == null }
        assertTrue(settings.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        val login = openLogin()
        login.logIn("+421911222333", "zle-heslo")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && dialogText().isNotEmpty() }
        assertTrue(dialogText(), dialogText().contains("Nesprávne heslo"))
        assertNull(state.value().session?.valueOrNull)
        assertTrue(!login.isFinishing)
    }

    @Test
    fun emptyPasswordIsReportedWithoutCallingTheServer() {
        val login = openLogin()
        login.logIn("+421911222333", " ")
        assertEquals(login.getString(R.string.login_missing_password), snackbarText(login))
        assertNull(state.value().session)
    }
}
