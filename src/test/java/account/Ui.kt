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
import org.robolectric.shadows.ShadowDialog
import testing.LocalApp

/** The intent a screen's own start function sends, as an activity (the screen the user comes from) starts it. */
fun started(start: (Activity) -> Unit): Intent {
    val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    start(from)
    return shadowOf(from).nextStartedActivity
}

fun Activity.type(id: Int, text: String) {
    findViewById<TextView>(id).text = text
}

/** Clicks the view and lets the main looper run what the click posted (the debounce re-enable among it). */
fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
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
    shadowOf(Looper.getMainLooper()).idle()
    return activity.window.decorView
        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
}

/** A customer the server holds (made with the server's own SMS code), for tests that change or delete one. */
fun registerOnServer(phone: String, password: String) {
    val hash = LocalApp.server.call("auth_sendSMS", """["$phone","t"]""", null).substringAfter("\"result\":\"").substringBefore('"')
    val answer = LocalApp.server.call("auth_register", """["$phone","$password","$hash","${LocalApp.server.lastSmsCode(phone)}"]""", null)
    check(answer.contains("\"result\"")) { answer }
}

/** Taps the toolbar's menu item. */
fun Activity.toolbarAction(id: Int) {
    fun toolbar(v: View): Toolbar? = v as? Toolbar ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { toolbar(g.getChildAt(it)) } }
    toolbar(window.decorView)!!.menu.performIdentifierAction(id, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Logs the customer in through the app's own message, as the login screen does. */
fun logIn(phone: String, password: String) {
    send(LoginMsg.LogInBistro(phone, password, "t"))
    try { LocalApp.waitUntil { state.value().session?.valueOrNull != null } } finally { println("DBG login " + state.value().session.toString().take(150)) }
}
