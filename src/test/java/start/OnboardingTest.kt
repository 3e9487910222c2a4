package start

import app.loadSession
import app.send
import core.LoginMsg
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.LocalApp
import ui.Onboarding
import ui.OnboardingLogin
import ui.restaurant.LocalityPickerActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun aStartWithoutAChosenLocalityAsksForItAgain() {
        LocalApp.pointAppAtLocalServer()
        val first = Robolectric.buildActivity(Onboarding::class.java).setup().get()
        Robolectric.buildActivity(OnboardingLogin::class.java, next(first, OnboardingLogin::class.java)).setup()

        // A guest who left without choosing a locality sees the onboarding again ...
        next(Robolectric.buildActivity(Onboarding::class.java).setup().get(), OnboardingLogin::class.java)

        // ... a logged-in customer goes straight to the locality picker.
        send(LoginMsg.LogInBistro("+421900123456", "heslo123", "token"))
        settle { LocalApp.context.loadSession() != null }
        next(Robolectric.buildActivity(Onboarding::class.java).setup().get(), LocalityPickerActivity::class.java)
    }
}
