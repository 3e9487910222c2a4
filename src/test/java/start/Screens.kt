/*
 * Helpers the start tests share for driving activities under Robolectric. open builds and shows an
 * activity and records its controller. next drains an activity's shadow for the intent it started.
 * settle advances the main looper's clock until a condition holds. rows, rowTexts and texts read
 * what lists and views show. Every controller that open records is torn down by closeScreens in
 * reverse order, which each test class calls after every test.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Like LocalApp.waitUntil, but the main looper's clock moves on too, so the screens' debounced
 * flows (typing, map) get past their delays.
 */
internal fun settle(timeoutMs: Long = 30_000, shown: () -> Any? = { null }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass moves the looper clock 100 ms. With the 20 ms sleep, at most about 1500 passes
        // fit in the default 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        // shown is only called on timeout, to put the screen's state into the failure message.
        check(System.currentTimeMillis() < end) { "timed out waiting; shown: ${shown()}" }
        Thread.sleep(20)
    }
}

/** Texts of the visible text views under [view], in layout order. */
internal fun texts(view: View): List<String> = when {
    // Only this view's own visibility is checked, but because a hidden group returns before
    // recursing, nothing under it is listed.
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Each row of the list as the adapter draws it (rows off screen too), as the views it binds. */
internal fun RecyclerView.rows(): List<View> {
    val adapter = adapter ?: return emptyList()
    return (0 until adapter.itemCount).map { i ->
        val holder = adapter.createViewHolder(this, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        holder.itemView
    }
}

/** The texts the rows show in the text views with [id] (one entry per row that has one). */
internal fun RecyclerView.rowTexts(id: Int): List<String> =
    rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

/** The next activity [from] started as [screen] (others it started before, such as a permission request, are passed over). */
internal fun next(from: Activity, screen: Class<*>): Intent {
    var found: Intent? = null
    settle {
        while (found == null) {
            // nextStartedActivity removes the intent it returns, so skipped intents are consumed
            // and a later next call will not see them; null ends this pass.
            val started = shadowOf(from).nextStartedActivity ?: break
            if (started.component?.className == screen.name) found = started
        }
        found != null
    }
    // settle returns only once found is set and throws otherwise, so the non-null assertion holds.
    return found!!
}

private val opened = mutableListOf<ActivityController<*>>()

/** Opens [screen] as the system does (created, started, resumed, shown). */
internal fun <A : Activity> open(screen: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

/** Closes the screens the test opened, so they stop following the app state of the tests after it. */
internal fun closeScreens() {
    // Later screens are closed first; runCatching keeps one that fails to pause, stop or destroy
    // from stopping the rest.
    opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}
