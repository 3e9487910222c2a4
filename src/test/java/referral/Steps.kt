/*
 * Builds the app state a referral or voucher test needs by sending messages and starting
 * activities the way the app does, waiting on the shared app state between steps. cartWithCola
 * sets a locality first, because the restaurant detail is opened for it. It then adds drinks one
 * by one and hands back the cart hash. followReferralLink routes a link through the scheme
 * activity into Home and the dialog opened over it.
 */
package referral

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.send
import app.state
import core.Msg
import functional.State
import model.RestaurantId
import org.robolectric.Robolectric
import scheme.SchemeActivity
import testing.UiSteps.next
import testing.UiSteps.open
import testing.UiSteps.settle
import ui.HomeActivity
import ui.restaurant_compose.RestaurantDetailCompose
import ui.restaurant_compose.SelectFoodAction
import ui.restaurant_compose.startRestaurantDetailCompose
import ui.user.referral.ReferralDialog

/**
 * What a user does before the referral and voucher screens. Under a compose test rule the screens' effects
 * run on the rule's clock, so [idle] (the rule's waitForIdle) is called while waiting.
 */
internal object Steps {

    /** Delivery to Obchodná 1, Bratislava, and [colas] Coca-Colas from Pizzeria Napoli in the cart; returns the cart hash. */
    fun cartWithCola(idle: () -> Unit, colas: Int = 1): String {
        send(Msg.LoadLocalitySuggestions("Obchodná 1"))
        // Suggestions are keyed by the typed text paired with false, and the first suggestion is
        // taken once they have loaded.
        settle { state.value().localitySuggestions["Obchodná 1" to false] is State.Content }
        val locality = (state.value().localitySuggestions["Obchodná 1" to false] as State.Content).value.first()
        send(Msg.ChangeLocality(locality))
        settle { state.value().searchLocality == locality }

        // A bare activity only starts the detail screen the way the list would, and next() then
        // picks up the intent it started.
        Robolectric.buildActivity(Activity::class.java).setup().get()
            .startRestaurantDetailCompose(RestaurantId(101, "pizzeria-napoli"), "Pizzeria Napoli", locality.toRestaurantLocality())
        val detail = Robolectric.buildActivity(RestaurantDetailCompose::class.java, next(RestaurantDetailCompose::class.java)).setup()
        // The rule's clock has to be idled inside the wait, or the screen's effects never run and
        // the restaurant never loads.
        settle { idle(); state.value().restaurant.values.any { it is State.Content } }
        val (key, loaded) = state.value().restaurant.entries.first { it.value is State.Content }
        val restaurant = (loaded as State.Content).value
        val cola = restaurant.menu.flatMap { it.items }.first { it.food.name == "Coca-Cola 0,5 l" }
        repeat(colas) { n ->
            SelectFoodAction(restaurant, key.second)(cola)
            // Each add must raise the total quantity by exactly one: after the second cola the sum
            // must be 2, so a lost or doubled add keeps the wait from ending.
            settle { idle(); state.value().order?.cart?.items?.sumOf { it.food.quantity } == n + 1 }
        }
        // The user leaves the restaurant.
        detail.pause().stop().destroy()
        // The order is known to exist here, since the loop above waited on its cart.
        return state.value().order!!.cart.hash.value
    }

    /** Follows a friend's link with [code]: Home starts and opens the referral dialog over itself. */
    fun followReferralLink(code: String): ReferralDialog {
        Robolectric.buildActivity(SchemeActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/hp?ref=$code"))).setup()
        Robolectric.buildActivity(HomeActivity::class.java, next(HomeActivity::class.java)).create()
        return open(ReferralDialog::class.java)
    }
}
