/*
 * Checks that the app answers server codes 106 and 506 by itself, whichever screen made the call.
 * The notification settings screen is opened because it calls the server as it opens, and open
 * waits for the dialog activity that the answer starts. After the dialog is shown, its message in
 * the state is cleared, so no other screen opens it again. For 506 the session is cleared as well.
 */
package loop

import android.widget.TextView
import app.state
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps
import ui.LogoutUserActivity
import ui.NotificationSettingsActivity
import ui.UpdateApplicationActivity

/** Codes the app answers itself on any call: 106 opens the update dialog, 506 the logout dialog, over the screen on top. */
@RunWith(RobolectricTestRunner::class)
class ServerDialogsTest {

    @Before
    fun pointAtServer() {
        LocalApp.pointAppAtLocalServer()
    }

    @Test
    fun outdatedAppGetsTheUpdateDialog() {
        // Raises the server's minimum version for this test only; the finally block lowers it
        // again.
        LocalApp.server.setMinAppVersion("99")
        try {
            // The settings screen asks the server for the settings as it opens.
            Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
            UiSteps.open(UpdateApplicationActivity::class.java)
            // Reads the dialog's own text view, so the check is against the app's update message
            // and not the title.
            val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.update_text).text
            assertEquals("Aktualizujte aplikáciu na novú verziu.", text.toString())
            // Shown once: the message is cleared, so the next screen does not open it again.
            LocalApp.waitUntil { state.value().updateApplication == null }
        } finally {
            LocalApp.server.setMinAppVersion(null)
        }
    }

    @Test
    fun revokedLoginGetsTheLogoutDialog() {
        val phone = UiSteps.newCustomer()
        UiSteps.logIn(phone)
        // The password is set anew on another device, which ends the app's login.
        val hash = LocalApp.server.call("auth_sendSMS", "[\"$phone\"]", null).substringAfter("\"result\":\"").substringBefore('"')
        LocalApp.server.call("auth_newPassword", "[\"$phone\", \"heslo123\", \"$hash\", \"${LocalApp.server.lastSmsCode(phone)}\"]", null)

        Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup()
        UiSteps.open(LogoutUserActivity::class.java)
        assertEquals("Boli ste odhlásený", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        LocalApp.waitUntil { state.value().session == null }
        // After logging out, the logout message is cleared, so the dialog is not shown again.
        assertNull(state.value().logoutUser)
    }
}
