/*
 * Shared helpers for the restaurant tests: reading and waiting on texts of compose screens and of
 * views, scoping lookups to a newly opened compose screen, driving the search delay and typing
 * into labelled fields. Opened keeps the controller of every activity a test builds, picks started
 * activities out of the app's queue by class, and tears them all down in reverse order after the
 * test. openDetail starts the restaurant detail the way the list does and returns the built
 * screen.
 */
package restaurant

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import app.state
import model.RestaurantId
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.OneLoop
import testing.UiSteps
import ui.restaurant_compose.RestaurantDetailCompose
import ui.restaurant_compose.startRestaurantDetailCompose

/** Texts on the compose screens now shown (dialogs and popups too). */
internal fun ComposeTestRule.texts(): List<String> =
    onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

/** Waits until [text] is shown; on timeout the failure lists what is shown instead. */
internal fun ComposeTestRule.waitFor(text: String) {
    // The IllegalStateException from settle is taken as the timeout and turned into an assertion
    // that names what is on screen instead.
    try {
        UiSteps.settle { onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" not shown; shown: ${texts()}")
    }
}

/**
 * Matches the nodes of the compose screen that [open] brings up: the screens under it are still
 * composed and may show the same texts.
 */
internal fun ComposeTestRule.screenOpenedBy(open: () -> Unit): SemanticsMatcher {
    // These are the roots present before open(), and the first root not among them afterwards is
    // taken as the opened screen. With two new roots, which one is taken depends on list order.
    val before = onAllNodes(isRoot()).fetchSemanticsNodes().map { it.id }.toSet()
    open()
    var root: Int? = null
    UiSteps.settle {
        root = onAllNodes(isRoot()).fetchSemanticsNodes().map { it.id }.firstOrNull { it !in before }
        root != null
    }
    // hasAnyAncestor leaves out the root itself, so the matcher only hits nodes below it.
    return hasAnyAncestor(SemanticsMatcher("on the opened screen") { it.id == root })
}

/** Lets the half second pass after which a search sends what was typed (the compose clock moves only by frames). */
internal fun ComposeTestRule.searchPause() {
    // Idling first lets the typed text reach the field before the clock moves.
    waitForIdle()
    mainClock.advanceTimeBy(500)
}

/** Types into the field whose label is [label], as a user taps it and writes. */
internal fun ComposeTestRule.type(label: String, text: String) {
    // The click has to focus the field, since the text goes to whichever node holds focus.
    onNodeWithText(label, useUnmergedTree = true).performClick()
    onNode(isFocused()).performTextInput(text)
}

/**
 * The screens a test opens, built as the app starts them; [closeAll] destroys them after the test,
 * so that no composition of one test is still running in the next.
 */
internal object Opened {
    /**
     * Every controller built, kept in building order so that closeAll can tear them down newest
     * first.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <A : Activity> build(screen: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(screen, intent).also { controllers += it }.setup().get()

    /** Sets up the next activity of class [screen] the app started (others started before it are passed over). */
    fun <A : Activity> next(screen: Class<A>): A {
        var found: Intent? = null
        UiSteps.settle {
            // Started activities of other classes are taken off the queue and dropped. found
            // persists between retries of settle, so a match ends all further draining.
            while (found == null) {
                val started = shadowOf(UiSteps.app).nextStartedActivity ?: break
                if (started.component?.className == screen.name) found = started
            }
            found != null
        }
        // The screen is built from the started intent, so it gets the extras the app put in.
        return build(screen, found)
    }

    /**
     * The app's message loop is parked first, for good (the next test's app takes what the closing
     * screens send). Under the compose test the collectors of the app's state run on the loop's
     * thread: a state change while a composition is disposed deadlocks the two, and one after the
     * test leaves compose's dispatcher waiting for a frame that the next test never runs.
     */
    fun closeAll() {
        OneLoop.parkTheLoop()
        // Newest first, so a screen is gone before the one that started it.
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        // Runs what the destroyed screens posted before the next test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Opens a restaurant's detail as the list does, for the current delivery locality. */
internal fun openDetail(id: Long, sef: String, name: String, compensation: String? = null): RestaurantDetailCompose {
    // A bare activity starts the detail, which is then built from the intent it sent, with the
    // compensation code passed along as a start argument.
    Opened.build(Activity::class.java).startRestaurantDetailCompose(
        RestaurantId(id, sef), name, state.value().searchLocality.toRestaurantLocality(), compensation
    )
    return Opened.next(RestaurantDetailCompose::class.java)
}

/** The list's rows as its adapter binds them (rows off screen too). */
internal fun RecyclerView.rows(): List<View> = (0 until adapter!!.itemCount).map { i ->
    adapter!!.createViewHolder(this, adapter!!.getItemViewType(i)).also { adapter!!.bindViewHolder(it, i) }.itemView
}

/** Waits until the view shows [text]; on timeout the failure lists what it shows instead. */
internal fun View.waitFor(text: String) {
    // Same timeout handling as the compose waitFor, but applied to the view's texts.
    try {
        UiSteps.settle { texts().contains(text) }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" not shown; shown: ${texts()}")
    }
}

internal fun View.texts(): List<String> = UiSteps.texts(this)
