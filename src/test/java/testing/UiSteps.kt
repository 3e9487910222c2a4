/*
 * Test helpers that work on the application object rather than on one activity. next and open take
 * activities from the app's queue of started activities. settle and texts mirror the start
 * package's helpers. newCustomer and logIn drive the local server's RPC and the app's login
 * message. open depends on next, which depends on settle, while logIn waits on the session in the
 * app state.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.BistroApp
import app.send
import app.state
import core.LoginMsg
import functional.State
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the referral and info tests share: waiting, reading screens, a new customer, logging in. */
object UiSteps {
    val app: BistroApp get() = ApplicationProvider.getApplicationContext()

    /** Like LocalApp.waitUntil, but the main looper's clock moves on too (delays, debounced clicks). */
    fun settle(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Texts of the visible text views under [view]; rows of lists as their adapters bind them. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Lists are read through their adapters, one freshly bound holder per item, so rows off
        // screen count too; a list without an adapter gives nothing.
        view is RecyclerView -> view.adapter?.let { a ->
            (0 until a.itemCount).flatMap { i ->
                val holder = a.createViewHolder(view, a.getItemViewType(i))
                a.bindViewHolder(holder, i)
                texts(holder.itemView)
            }
        }.orEmpty()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Starts from the decor view, so toolbars and other views outside the content view are read
     * too.
     */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Sets up the next activity of class [screen] the app started (others started after it are passed over). */
    fun <A : Activity> open(screen: Class<A>): A = Robolectric.buildActivity(screen, next(screen)).setup().get()

    /** The intent of the next activity of class [screen] the app started. */
    fun next(screen: Class<*>): Intent {
        var found: Intent? = null
        settle {
            while (found == null) {
                // Read from the application's shadow, so starts from any screen are queued here;
                // non-matching intents taken before the match are dropped.
                val started = shadowOf(app).nextStartedActivity ?: break
                if (started.component?.className == screen.name) found = started
            }
            found != null
        }
        return found!!
    }

    /** Registers a customer with no orders and no coupons on the server; returns the phone (password "heslo123"). */
    fun newCustomer(): String {
        // A random seven-digit suffix from 1000000 to 9999999 keeps customers of different tests
        // apart on the shared server.
        val phone = "+42195" + (1_000_000..9_999_999).random()
        // The hash is cut from the raw JSON reply, as the text after "result":" up to the next
        // quote, without parsing the JSON.
        val hash = LocalApp.server.call("auth_sendSMS", "[\"$phone\"]", null).substringAfter("\"result\":\"").substringBefore('"')
        // The code is read back from the server, not from a real SMS, after auth_sendSMS has
        // issued it.
        val code = LocalApp.server.lastSmsCode(phone)
        LocalApp.server.call("auth_register", "[\"$phone\", \"heslo123\", \"$hash\", \"$code\"]", null)
        return phone
    }

    fun logIn(phone: String, password: String = "heslo123") {
        send(LoginMsg.LogInBistro(phone, password, "test-token"))
        // Waits until the session holds content with a user; if none appears, waitUntil throws
        // after its 30 s timeout.
        LocalApp.waitUntil { (state.value().session as? State.Content)?.value?.user != null }
    }
}
