/*
 * Checks where the deep-link router SchemeActivity sends each kind of link. Each test starts
 * SchemeActivity with a VIEW intent and reads, in order, the activities it asked to start. Most
 * tests compare the class of the last started screen and look for a part of the link among its
 * extras. One reads the manifest flags of the link screens, and another drives the in-app
 * browser's WebView client directly to see where a shared link goes.
 */
package info

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.webkit.WebView
import app.state
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheme.SchemeActivity
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.UiSteps.app
import testing.UiSteps.settle
import ui.ComfortPayResponseDispatchActivity
import ui.Conditions
import ui.HOME_POSITION
import ui.HomeActivity
import ui.InappBrowserActivity
import ui.restaurant_compose.RestaurantDetailCompose
import ui.user.login.LoginUserActivity
import ui.user.orders.TrackingOrder
import ui.user.referral.scp.ScpVouchers

/** Each branch of the deep-link router: SchemeActivity opens Home, then the link's screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    @Before
    fun setUp() = LocalApp.pointAppAtLocalServer()

    /** Opens [link] in SchemeActivity; returns the activities it started, in order. */
    private fun follow(link: String): List<Intent> {
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        settle { true }
        // Robolectric hands the started activities back newest first.
        return generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
    }

    /** Link screens leave no entry in the task (noHistory), so Back does not land on them. */
    @Test
    fun linkScreensKeepNoHistory() {
        for (screen in listOf(SchemeActivity::class.java, ComfortPayResponseDispatchActivity::class.java))
            // The activity's flags must contain FLAG_NO_HISTORY.
            assertTrue(app.packageManager.getActivityInfo(ComponentName(app, screen), 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0)
    }

    private fun List<Intent>.screens() = map { it.component!!.className }

    /**
     * Joins the string form of every extra, so a test can look for a value without knowing its
     * key.
     */
    private fun Intent.extrasText() = extras!!.keySet().joinToString { "${extras!!.get(it)}" }

    @Test
    fun hpOpensTheHomeTabItNames() {
        val started = follow("foodapp://hp?position=2")
        // Home is started twice: once by the router and once more for the link's own target, the
        // tab it names.
        assertEquals(listOf(HomeActivity::class.java.name, HomeActivity::class.java.name), started.screens())
        // The default of -1 makes a missing position extra fail the test.
        assertEquals(2, started.last().getIntExtra(HOME_POSITION, -1))
    }

    @Test
    fun restaurantLinkOpensTheRestaurantDetail() {
        val started = follow("https://www.foodapp.example/restauracia/pizzeria-napoli")
        assertEquals(RestaurantDetailCompose::class.java.name, started.screens().last())
        assertTrue(started.last().extrasText().contains("pizzeria-napoli"))
    }

    @Test
    fun searchLinkLoadsItsLocalityOnTheRestaurantsTab() {
        val started = follow("foodapp://search?location=Trnava&sort=rating")
        assertEquals(HomeActivity::class.java.name, started.screens().last())
        // The search link lands on tab 0; its locality is applied later, so the test waits for the
        // app's state to hold it.
        assertEquals(0, started.last().getIntExtra(HOME_POSITION, -1))
        LocalApp.waitUntil { state.value().searchLocality.selectedName == "Trnava" }
    }

    @Test
    fun loginLinkOpensLoginWithoutASession() {
        assertEquals(LoginUserActivity::class.java.name, follow("foodapp://login").screens().last())
    }

    @Test
    fun orderLinkOpensTrackingOfThatOrder() {
        val started = follow("https://www.foodapp.example/order/abc123")
        assertEquals(TrackingOrder::class.java.name, started.screens().last())
        assertTrue(started.last().extrasText().contains("abc123"))
    }

    @Test
    fun termsLinkOpensTheTerms() {
        assertEquals(Conditions::class.java.name, follow("foodapp://vop").screens().last())
    }

    @Test
    fun stampsLinkOpensTheStampCards() {
        assertEquals(ScpVouchers::class.java.name, follow("foodapp://customer/stamps").screens().last())
    }

    @Test
    fun infopageLinkOpensTheInAppPage() {
        val started = follow("foodapp://infopage?view=leto&campaignName=Leto")
        assertEquals(InappBrowserActivity::class.java.name, started.screens().last())
        assertTrue(started.last().extrasText().contains("leto"))
    }

    /** A shared link tapped in the in-app page opens outside the app, once: the page does not load it as well. */
    @Test
    fun sharedLinkInTheInAppPageOpensOnlyOutside() {
        // The intent the router started for the page is used to build the in-app browser directly.
        val page = Robolectric.buildActivity(InappBrowserActivity::class.java, follow("foodapp://infopage?view=leto").last()).setup().get()
        val web = page.findViewById<WebView>(R.id.inapp_browser)
        val shown = shadowOf(web).lastLoadedUrl
        val link = "https://links.example/r/leto"
        // A true result means the WebView will not load the link itself, so the loaded page stays
        // the same.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(shown, shadowOf(web).lastLoadedUrl)
        val opened = shadowOf(app).nextStartedActivity
        // The link must leave as a plain VIEW intent carrying exactly that address.
        assertEquals(Intent.ACTION_VIEW to link, opened.action to opened.dataString)
    }

    @Test
    fun unknownLinkStaysOnHome() {
        // A link to an unknown path yields only the two Home starts and no other screen.
        assertEquals(listOf(HomeActivity::class.java.name, HomeActivity::class.java.name),
            follow("foodapp://customer/profile").screens())
    }
}
