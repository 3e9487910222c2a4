package testing

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import api.CUSTOM_URL
import app.CUSTOM_REST_URL
import app.CUSTOM_SOCKET_URL
import localserver.LocalServer
import org.robolectric.Shadows.shadowOf

/**
 * The local server (stubs/server) runs once per test JVM on a free loopback port; [pointAppAtLocalServer]
 * sets the app's own server settings (SERVER_TYPE=custom and the custom URLs) to it, and leaves only
 * this test's message loop taking messages.
 */
object LocalApp {
    val server: LocalServer by lazy { LocalServer.start() }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun pointAppAtLocalServer() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("SERVER_TYPE", "custom")
            .putString(CUSTOM_URL, server.rpcUrl())
            .putString(CUSTOM_REST_URL, server.restUrl())
            .putString(CUSTOM_SOCKET_URL, server.wsUrl())
            .commit()
        OneLoop.onlyThisAppsLoop()
    }

    /** Runs the main looper until [done] holds; the app's loop and HTTP calls run on other threads. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
