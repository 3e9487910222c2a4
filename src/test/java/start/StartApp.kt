/*
 * Runs the first-start journey end to end against the local server and prints what each screen
 * shows. The launcher's Onboarding sends to OnboardingLogin, and its without-login button leads to
 * the locality picker. Typing a town fills the suggestions, and picking the first one opens
 * HomeActivity with the restaurants for that locality. Each step waits with settle for data
 * arriving asynchronously, then opens the next activity from the intent the previous one started.
 * The final locality and list are asserted.
 */
package start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sk.evlenex.bistro.R
import testing.LocalApp
import testing.ShadowSupportMapFragment
import ui.HomeActivity
import ui.Onboarding
import ui.OnboardingLogin
import ui.restaurant.LocalityPickerActivity

/**
 * The start command (see README): starts the local server, runs the app from its launcher under
 * Robolectric against it and prints what each screen shows on the way from the first start to the
 * restaurant list of the chosen locality.
 *
 *     mvn -B test -Dtest=start.StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportMapFragment::class])
class StartApp {
    @After
    fun closeTheScreens() = closeScreens()

    @Test
    fun firstStartLeadsToTheRestaurantsOfTheChosenLocality() {
        LocalApp.pointAppAtLocalServer()
        // LocalApp.server starts lazily on a free loopback port, so the printed addresses can
        // change from run to run.
        println("Local server: ${LocalApp.server.rpcUrl()} and ${LocalApp.server.restUrl()}")

        // The launcher sends a first start to the onboarding screen.
        val launcher = open(Onboarding::class.java)
        val onboarding = open(OnboardingLogin::class.java, next(launcher, OnboardingLogin::class.java))
        val count = onboarding.findViewById<TextView>(R.id.onboarding_login_restaurants)
        // The count is filled in asynchronously, so settle polls until it shows the expected
        // phrase.
        settle { count.text.toString() == "More than 4 restaurants" }
        println("Onboarding: ${texts(onboarding.findViewById(android.R.id.content))}")

        // "Continue without login" opens the locality picker; typing a town lists the server's localities.
        onboarding.findViewById<View>(R.id.onboarding_login_without_login).performClick()
        val picker = open(LocalityPickerActivity::class.java, next(onboarding, LocalityPickerActivity::class.java))
        picker.findViewById<EditText>(R.id.locality_picker_card_locality_text).setText("Trnava")
        val suggestions = picker.findViewById<RecyclerView>(R.id.locality_picker_localities)
        // The list is compared whole, so an extra or reordered suggestion never satisfies the wait
        // and it times out.
        settle { suggestions.rowTexts(R.id.tutorial_locality_item_text) == listOf("Trnava", "Hlavná 1, Trnava") }
        println("Locality picker, \"Trnava\" typed: ${suggestions.rowTexts(R.id.tutorial_locality_item_text)}")

        // Picking the town opens Home, whose restaurants tab lists the shops delivering there.
        settle { suggestions.findViewHolderForAdapterPosition(0) != null }
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val home = open(HomeActivity::class.java, next(picker, HomeActivity::class.java))
        val list = home.findViewById<RecyclerView>(R.id.homeRecycler)
        settle { list.rowTexts(R.id.restaurantName).isNotEmpty() }
        println("Home: ${home.findViewById<TextView>(R.id.locationWithoutStreet).text}, restaurants ${list.rowTexts(R.id.restaurantName)}")
        assertEquals("Trnava", home.findViewById<TextView>(R.id.locationWithoutStreet).text.toString())
        // RestaurantListTest sees three restaurants on Home; of these, only Burger House is
        // expected for Trnava.
        assertEquals(listOf("Burger House"), list.rowTexts(R.id.restaurantName))
    }
}
