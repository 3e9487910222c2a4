/*
 * Screen helpers shared by the account tests, all running on Robolectric's main looper. open
 * records every ActivityController it sets up in a file-level list, and closeScreens and close
 * destroy screens from that list, so none outlives its test. started and next turn the intent that
 * one activity sent into the next screen. The view helpers act and then idle the main looper, so
 * posted work runs before the test reads anything. registerOnServer and logIn make a customer
 * either directly on the server or through the app's own login message.
 */
package account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import app.send
import app.state
import core.LoginMsg
import functional.valueOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.LocalApp

/**
 * One list serves every test in the JVM, and closeScreens empties it after each test.
 */
private val opened = mutableListOf<ActivityController<*>>()

/** Sets the screen up as Android starts it; [closeScreens] ends it after the test. */
fun <A : Activity> open(screen: Class<A>, intent: Intent? = null): A =
    Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

/** Destroys the test's screens, so they stop following the app state in the next test. */
fun closeScreens() {
    // Screens are destroyed newest first, and runCatching keeps one failing teardown from leaving
    // the rest open.
    opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

/** The intent a screen's own start function sends, as an activity (the screen the user comes from) starts it. */
fun started(start: (Activity) -> Unit): Intent {
    // The sending activity is opened through open, so it is destroyed together with the other
    // screens.
    val from = open(ComponentActivity::class.java)
    start(from)
    // nextStartedActivity takes the intent off the shadow's queue, so it cannot be read a second
    // time.
    return shadowOf(from).nextStartedActivity
}

/** Sets up the screen this activity started last. */
inline fun <reified A : Activity> Activity.next(): A {
    // The start may come only after a server answer, so the helper waits for it.
    LocalApp.waitUntil { shadowOf(this).peekNextStartedActivity() != null }
    return open(A::class.java, shadowOf(this).nextStartedActivity)
}

fun Activity.type(id: Int, text: String) {
    // Sets the text directly, without sending key events.
    findViewById<TextView>(id).text = text
}

/** Clicks the view and lets the main looper run what the click posted (the debounce re-enable among it). */
fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the toolbar's menu item. */
fun Activity.toolbarAction(id: Int) {
    // Searches the view tree depth first and returns the first Toolbar it finds.
    fun toolbar(v: View): Toolbar? = v as? Toolbar ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }
    // The non-null assertion fails the test at once if the screen has no toolbar.
    toolbar(window.decorView)!!.menu.performIdentifierAction(id, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Every text shown under [view], in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the dialogs showing now, joined; empty when none shows. */
fun dialogText(): String =
    ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }.joinToString(" | ")

/** The text of the snackbar the activity shows, or null. */
fun snackbarText(activity: Activity): String? {
    // Idles first, so a snackbar posted by a click is on screen before its text is read.
    shadowOf(Looper.getMainLooper()).idle()
    return activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}

/** A customer the server holds (made with the server's own SMS code), for tests that change or delete one. */
fun registerOnServer(phone: String, password: String) {
    // auth_sendSMS answers with the hash that the register call needs alongside the code.
    val hash = LocalApp.server.call("auth_sendSMS", """["$phone","t"]""", null).substringAfter("\"result\":\"").substringBefore('"')
    val answer = LocalApp.server.call("auth_register", """["$phone","$password","$hash","${LocalApp.server.lastSmsCode(phone)}"]""", null)
    // check fails with the server's whole answer when registration is refused.
    check(answer.contains("\"result\"")) { answer }
}

/** Logs the customer in through the app's own message, as the login screen does. */
fun logIn(phone: String, password: String) {
    send(LoginMsg.LogInBistro(phone, password, "t"))
    // The message is sent without blocking, so the helper waits until the session holds a value.
    LocalApp.waitUntil { state.value().session?.valueOrNull != null }
}

/** Destroys a screen the user has left (a finished compose screen would still answer compose queries). */
fun close(screen: Activity) {
    // Matches the activity by identity and removes its controller, so closeScreens does not
    // destroy it again.
    opened.filter { it.get() === screen }.forEach { runCatching { it.pause().stop().destroy() }; opened.remove(it) }
}
