/*
 * Shared steps for the cart tests: driving the app to a state and reading screens and server back.
 * Two lists live across a test and are cleared by closeAll. opened holds the activity controllers
 * to tear down. passed holds started intents already drained from Robolectric's queue but not yet
 * claimed by a caller. Cart setup goes through the app's own messages and the detail screen's add
 * action, each step waiting on the app state. The readers walk view trees recursively and poll
 * with UiSteps.settle until a row, snackbar or dialog appears.
 */
package cart

import android.app.Activity
import android.os.Looper
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.send
import app.state
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import core.Msg
import functional.State
import model.Restaurant
import model.RestaurantId
import model.RestaurantLocality
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.LocalApp
import testing.LocalApp.waitUntil
import sk.evlenex.bistro.R
import testing.UiSteps
import ui.HomeActivity
import java.time.Duration
import ui.restaurant_compose.RestaurantDetailCompose
import ui.restaurant_compose.SelectFoodAction
import ui.restaurant_compose.startRestaurantDetailCompose

/** Steps the cart tests share: what a user does before the screen under test, and reading the server. */
internal object Steps {
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /**
     * Sets up the next activity of class [screen] the app started, keeping its controller so [closeAll]
     * ends it: screens left open would go on reacting to the next test's state.
     */
    fun <A : Activity> open(screen: Class<A>): A = openController(screen).get()

    /**
     * The activity is built from the intent the app started, so it sees the extras the app sent.
     */
    fun <A : Activity> openController(screen: Class<A>): ActivityController<A> =
        Robolectric.buildActivity(screen, started(screen)).setup().also { keep(it) }

    fun <A : Activity> keep(controller: ActivityController<A>): A = controller.also { opened += it }.get()

    fun closeAll() {
        // Screens are ended newest first; runCatching keeps one that fails to close from stopping
        // the rest.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        // A destroyed screen takes its dialogs along.
        ShadowDialog.getShownDialogs().forEach { runCatching { it.dismiss() } }
        opened.clear()
        // Clearing passed drops starts nobody claimed, so the next test cannot match a start left
        // from this one.
        passed.clear()
        UiSteps.settle { true }
    }

    /** Picks the suggestion named [entry] (else the first one) for what was typed, as the locality picker does. */
    fun chooseLocality(entry: String) {
        send(Msg.LoadLocalitySuggestions(entry))
        // Suggestions are keyed by the typed text paired with false, and the wait lasts until that
        // entry holds content.
        waitUntil { state.value().localitySuggestions[entry to false] is State.Content }
        val suggestions = (state.value().localitySuggestions[entry to false] as State.Content).value
        // An exact name match wins, else the first suggestion; first() fails the test when there
        // are none.
        val locality = suggestions.firstOrNull { it.selectedName == entry } ?: suggestions.first()
        send(Msg.ChangeLocality(locality))
        waitUntil { state.value().searchLocality == locality }
    }

    /** Opens a restaurant's detail (as the restaurant list does) and waits for its menu. */
    fun openDetail(id: Long, sef: String, name: String): Pair<Restaurant, RestaurantLocality> {
        // A bare kept activity is only the context that starts the detail, with the locality
        // currently in the app's state.
        keep(Robolectric.buildActivity(Activity::class.java).create())
            .startRestaurantDetailCompose(RestaurantId(id, sef), name, state.value().searchLocality.toRestaurantLocality())
        open(RestaurantDetailCompose::class.java)
        waitUntil { loaded(sef) != null }
        return loaded(sef)!!
    }

    /**
     * Restaurant entries are keyed by a pair whose first part carries the sef name and second part
     * the locality; the first loaded match is returned with that locality.
     */
    private fun loaded(sef: String) = state.value().restaurant.entries
        .firstOrNull { (k, v) -> k.first.sefName.value == sef && v is State.Content }
        ?.let { (it.value as State.Content<Restaurant>).value to it.key.second }

    /** The menu row's add action on [meal]. */
    fun Pair<Restaurant, RestaurantLocality>.select(meal: String) =
        SelectFoodAction(first, second)(first.menu.flatMap { it.items }.first { it.food.name == meal })

    fun tapMeal(id: Long, sef: String, name: String, meal: String) = openDetail(id, sef, name).select(meal)

    /** A chosen locality and [times] taps on a meal without additions, each one waited for in the cart. */
    fun cartWith(
        id: Long, sef: String, name: String, meal: String, times: Int = 1, locality: String = "Obchodná 1",
    ): Pair<Restaurant, RestaurantLocality> {
        chooseLocality(locality)
        val detail = openDetail(id, sef, name)
        // The wait counts quantities across all lines: with times = 5, the third tap waits until
        // the sum is 3 and no food is pending.
        repeat(times) { i ->
            detail.select(meal)
            waitUntil { state.value().order?.cart?.items?.sumOf { it.food.quantity } == i + 1 && state.value().pendingFood == null }
            // Lets the screen see the cleared pending food before the next tap, as a person's pace would.
            UiSteps.settle { true }
        }
        return detail
    }

    private val passed = mutableListOf<Intent>()

    /** Waits for the app to start an activity of class [screen] and hands back its intent. */
    fun started(screen: Class<*>): Intent = started { it.component?.className == screen.name }

    /** Waits for an activity start that [matches] (starts looked at before are kept for later questions). */
    fun started(matches: (Intent) -> Boolean): Intent {
        UiSteps.settle {
            // Robolectric's queue of started activities is drained into passed until a match turns
            // up or the queue is empty; settle repeats this until a match appears.
            while (passed.none(matches)) passed += shadowOf(UiSteps.app).nextStartedActivity ?: break
            passed.any(matches)
        }
        // The match is removed so a later call cannot return it again, while the starts that did
        // not match stay for later questions.
        return passed.first(matches).also { passed.remove(it) }
    }

    /** The server's answer (result member) to an RPC call. */
    fun server(method: String, params: String, phone: String? = null): JsonObject =
        JsonParser.parseString(LocalApp.server.call(method, params, phone)).asJsonObject

    /** The server's copy of the app's current cart. */
    fun serverCart(): JsonObject = server("cart_get", "[\"${state.value().order!!.cart.hash.value}\", null]")["result"].asJsonObject

    /**
     * Collects views with the id depth-first, a parent before its children, searching whole
     * subtrees even below a match.
     */
    fun views(root: View, id: Int): List<View> =
        (if (root.id == id) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), id) } }.orEmpty())

    /**
     * Joins the texts of all TextViews below the view with no separator; views that are neither
     * text nor group add nothing.
     */
    fun text(v: View): String =
        if (v is TextView) v.text.toString()
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { text(g.getChildAt(it)) } }.orEmpty()

    /** Home with the cart sheet opened by the floating cart button. */
    fun openCartSheet(): HomeActivity {
        val home = keep(Robolectric.buildActivity(HomeActivity::class.java).setup())
        // Waits for the floating cart button to exist, since home may not have drawn it yet.
        UiSteps.settle { home.findViewById<View>(R.id.floating_cart_button) != null }
        home.findViewById<View>(R.id.floating_cart_button).performClick()
        UiSteps.settle { true }
        return home
    }

    /** The first visible view with one of [ids] among the cart list's rows (scrolled into view) holding [text]. */
    fun cartRow(screen: Activity, vararg ids: Int, text: String? = null): View {
        val list = screen.findViewById<RecyclerView>(R.id.cart_recycler)
        var row: View? = null
        UiSteps.settle {
            // Each position is scrolled into view and the main looper idled 20 ms so its holder
            // gets bound; the first shown view with any of the ids that holds the text is taken,
            // and settle retries the scan until one is found.
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                row = list.findViewHolderForAdapterPosition(i)?.itemView?.let { item ->
                    ids.flatMap { views(item, it) }.firstOrNull { it.isShown && (text == null || text(it).contains(text)) }
                }
                if (row != null) break
            }
            row != null
        }
        return row!!
    }

    /** Waits for a snackbar whose text holds [text]. */
    fun snackbarWith(screen: Activity, text: String): String {
        var found: String? = null
        UiSteps.settle {
            // All snackbar texts in the window are read, and the first one holding the text is
            // returned.
            found = views(screen.window.decorView, R.id.snackbar_text).map { text(it) }.firstOrNull { it.contains(text) }
            found != null
        }
        return found!!
    }

    /** Waits for a showing dialog whose texts hold [text]. */
    fun dialogWith(text: String): AlertDialog {
        var found: AlertDialog? = null
        UiSteps.settle {
            found = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .lastOrNull { it.isShowing && text(it.window!!.decorView).contains(text) }
            found != null
        }
        return found!!
    }

    fun AlertDialog.press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        // Settling after the click lets whatever the button starts run before the test goes on.
        getButton(button).performClick()
        UiSteps.settle { true }
    }
}
