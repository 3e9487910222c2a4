package referral

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.send
import app.state
import core.Msg
import functional.State
import model.RestaurantId
import model.state as pendingState
import org.robolectric.Robolectric
import scheme.SchemeActivity
import testing.UiSteps.settle
import testing.UiSteps.open
import ui.HomeActivity
import ui.restaurant_compose.RestaurantDetailCompose
import ui.restaurant_compose.SelectFoodAction
import ui.restaurant_compose.startRestaurantDetailCompose
import ui.user.referral.ReferralDialog

/** What a user does before the referral and voucher screens. */
internal object Steps {

    /** Delivery to Obchodná 1, Bratislava, and a Coca-Cola from Pizzeria Napoli in the cart; returns the cart hash. */
    fun cartWithCola(): String {
        send(Msg.LoadLocalitySuggestions("Obchodná 1"))
        settle { state.value().localitySuggestions["Obchodná 1" to false] is State.Content }
        val locality = (state.value().localitySuggestions["Obchodná 1" to false] as State.Content).value.first()
        send(Msg.ChangeLocality(locality))
        settle { state.value().searchLocality == locality }

        Robolectric.buildActivity(Activity::class.java).setup().get()
            .startRestaurantDetailCompose(RestaurantId(101, "pizzeria-napoli"), "Pizzeria Napoli", locality.toRestaurantLocality())
        open(RestaurantDetailCompose::class.java)
        settle { state.value().restaurant.values.any { it is State.Content } }
        val (key, loaded) = state.value().restaurant.entries.first { it.value is State.Content }
        val restaurant = (loaded as State.Content).value
        SelectFoodAction(restaurant, key.second)(restaurant.menu.flatMap { it.items }.first { it.food.name == "Coca-Cola 0,5 l" })
        try { settle { state.value().order?.cart?.items?.isNotEmpty() == true } } catch (e: IllegalStateException) { println("DBG pstate=" + state.value().pendingFood?.pendingState() + " updating=" + state.value().cartUpdating + " order=" + state.value().order); throw e }
        return state.value().order!!.cart.hash.value
    }

    /** Follows a friend's link with [code]; Home opens and shows the referral dialog. */
    fun followReferralLink(code: String): ReferralDialog {
        Robolectric.buildActivity(SchemeActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.foodapp.example/hp?ref=$code"))).setup()
        open(HomeActivity::class.java)
        return open(ReferralDialog::class.java)
    }
}
