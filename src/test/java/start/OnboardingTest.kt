/*
 * Checks where the onboarding launcher sends a returning user. A guest who never chose a locality
 * is sent to OnboardingLogin again. Once a login has been sent and a session is stored, the
 * launcher sends the user to LocalityPickerActivity instead.
 */
package start

import app.loadSession
import app.send
import core.LoginMsg
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalApp
import ui.Onboarding
import ui.OnboardingLogin
import ui.restaurant.LocalityPickerActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @After
    fun closeTheScreens() = closeScreens()

    @Test
    fun aStartWithoutAChosenLocalityAsksForItAgain() {
        LocalApp.pointAppAtLocalServer()
        val first = open(Onboarding::class.java)
        // The first run is taken through to OnboardingLogin, and that screen is opened before the
        // launcher is opened a second time.
        open(OnboardingLogin::class.java, next(first, OnboardingLogin::class.java))

        // A guest who left without choosing a locality sees the onboarding again ...
        next(open(Onboarding::class.java), OnboardingLogin::class.java)

        // ... a logged-in customer goes straight to the locality picker.
        send(LoginMsg.LogInBistro("+421900123456", "heslo123", "token"))
        settle { LocalApp.context.loadSession() != null }
        next(open(Onboarding::class.java), LocalityPickerActivity::class.java)
    }
}
