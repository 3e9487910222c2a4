/*
 * Robolectric tests for the information screens, run against the local test server. The FAQ and
 * terms screens must show server content, or a connection error when the RPC URL points to a port
 * with nothing listening. Contacts must start a mail chooser, and About must open the onboarding.
 * Settings must log out and close. Switching to English must store "en", restart the app, and make
 * a freshly built HttpApi send English to the server. settle, from UiSteps, waits on a condition
 * before each check.
 */
package info

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import api.HttpApi
import app.createOkhttpClient
import app.state
import common.getPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps.app
import testing.UiSteps.logIn
import testing.UiSteps.open
import testing.UiSteps.settle
import testing.UiSteps.texts
import ui.AboutApp
import ui.Conditions
import ui.Contacts
import ui.FrequentlyAskedQuestions
import ui.SettingsActivity
import ui.tutorial.OnboardingBig
import ui.user.LanguageSwitcher
import java.net.ServerSocket

/** FAQ, terms, contacts, about, settings and the language switch. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    @Test
    fun faqShowsTheServersQuestions() {
        val faq = Robolectric.buildActivity(FrequentlyAskedQuestions::class.java).setup().get()
        settle { "Ako dlho trvá doručenie?" in texts(faq) }
    }

    @Test
    fun termsShowTheServersSections() {
        val terms = Robolectric.buildActivity(Conditions::class.java).setup().get()
        settle { "1: Úvodné ustanovenia" in texts(terms) }
    }

    @Test
    fun faqAndTermsThatFailToLoadSayWhy() {
        // ServerSocket(0) takes a free port and use closes it again, so calls to that port fail to
        // connect.
        LocalApp.setRpcUrl("http://localhost:${ServerSocket(0).use { it.localPort }}/")
        try {
            // Both screens load under the same failing URL, one after the other.
            for (screen in listOf(FrequentlyAskedQuestions::class.java, Conditions::class.java)) {
                val shown = Robolectric.buildActivity(screen).setup().get()
                settle { shown.getString(R.string.error_connection_problem) in texts(shown) }
            }
        } finally {
            LocalApp.setRpcUrl(LocalApp.server.rpcUrl())
        }
    }

    @Test
    fun contactsWriteToSupportByEmail() {
        val contacts = Robolectric.buildActivity(Contacts::class.java).setup().get()
        contacts.findViewById<View>(R.id.contacts_support_email).performClick()
        // The condition is always true, so this call serves only for whatever settling settle does
        // before it returns.
        settle { true }
        val chooser = shadowOf(app).nextStartedActivity
        // The started activity is a chooser; the mail intent itself travels in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + app.getString(R.string.support_email_address), mail.dataString)
    }

    @Test
    fun aboutReplaysTheWalkthrough() {
        val about = Robolectric.buildActivity(AboutApp::class.java).setup().get()
        about.findViewById<View>(R.id.tutorial).performClick()
        open(OnboardingBig::class.java)
    }

    @Test
    fun settingsLogOut() {
        // Logs in before settings opens, so the logout row has a session to act on.
        logIn("+421911222333", "tajne456")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settle { settings.findViewById<View>(R.id.application_logout_parent).visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.application_logout).performClick()
        settle { state.value().session == null }
        assertTrue(settings.isFinishing)
    }

    @Test
    @Config(qualifiers = "sk")
    fun englishIsStoredAndTheRestartedAppAsksTheServerInEnglish() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.language_switcher).performClick()
        val switcher = open(LanguageSwitcher::class.java)
        switcher.findViewById<View>(R.id.eng_radio_butt_root).performClick()
        // Picking English brings up a confirmation dialog; its positive button is pressed next.
        settle { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { true }

        assertEquals("en", app.getPreferences().getString("chosen_app_language", null))
        // The restart goes through ProcessPhoenix's activity.
        assertEquals("com.jakewharton.processphoenix.PhoenixActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // The restarted process builds its server client anew from the stored choice.
        val api = HttpApi(createOkhttpClient(), app, app.getPreferences()).bistroApi
        // The answer is ignored; the request matters only for the language it carries, which
        // lastLanguage then reads back from the server.
        runBlocking { api("info_faq", listOf()) { it } }
        assertEquals("en", LocalApp.server.lastLanguage())
    }
}
