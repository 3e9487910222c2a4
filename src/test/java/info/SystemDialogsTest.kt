/*
 * Covers the dialogs the app opens by itself when a server answer or a screen calls for them. Each
 * test makes the server answer in a special way (a minimum version above the app's, or a removed
 * account), then opens any screen that calls the server and waits through open for the dialog
 * activity. The texts are read from the newest dialog's window. A try/finally restores the
 * server's minimum version, so later tests get normal answers.
 */
package info

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.state
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.LocalApp
import testing.UiSteps.app
import testing.UiSteps.logIn
import testing.UiSteps.newCustomer
import testing.UiSteps.open
import testing.UiSteps.settle
import testing.UiSteps.texts
import ui.AgeVerificationActivity
import ui.FrequentlyAskedQuestions
import ui.HomeActivity
import ui.LogoutUserActivity
import ui.UpdateApplicationActivity

/** The dialogs the app raises on its own: forced update (106), remote logout (506), age notice. */
@RunWith(RobolectricTestRunner::class)
class SystemDialogsTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /**
     * Collects every text in the newest dialog's window, so the checks do not depend on which view
     * holds the message.
     */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun anOutdatedAppIsAskedToUpdate() {
        // The minimum version is set above the app's, so every call answers 106 until the finally
        // block clears it again.
        LocalApp.server.setMinAppVersion("999")
        try {
            // Opening the FAQ makes a server call, and that call's answer starts the update
            // dialog.
            Robolectric.buildActivity(FrequentlyAskedQuestions::class.java).setup()
            open(UpdateApplicationActivity::class.java)
            assertTrue(dialogTexts().contains("Aktualizujte aplikáciu na novú verziu."))
        } finally {
            LocalApp.server.setMinAppVersion(null)
        }
    }

    @Test
    fun aCustomerUnknownToTheServerIsLoggedOut() {
        val phone = newCustomer()
        logIn(phone)
        // The account is closed elsewhere, so the server no longer knows the app's token (error 506).
        LocalApp.server.call("customer_removePersonalData", "[]", phone)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        open(LogoutUserActivity::class.java)
        assertTrue(dialogTexts().containsAll(listOf("Boli ste odhlásený", "Prihláste sa, prosím, znova.")))
        // Besides showing the dialog, the app clears its session, which the loop does
        // asynchronously, hence the wait.
        settle { state.value().session == null }
    }

    @Test
    fun ageNoticeClosesWithOk() {
        // The notice is built from an explicit intent for its own class, and its dialog opens as
        // the activity is set up.
        val notice = Robolectric.buildActivity(AgeVerificationActivity::class.java, Intent(app, AgeVerificationActivity::class.java)).setup().get()
        assertTrue(dialogTexts().contains("Only persons over 16 may use the app."))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing OK closes the notice activity itself.
        settle { notice.isFinishing }
    }
}
