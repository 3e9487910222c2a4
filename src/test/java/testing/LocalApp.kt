/*
 * Prepares each test's app to talk to the one local server of the test JVM. pointAppAtLocalServer
 * first writes the addresses into the default preferences. It then parks earlier tests' message
 * loops through OneLoop and clears Compose's stuck dispatch flags. waitUntil is the plain polling
 * wait, for when no looper time needs to pass.
 */
package testing

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import api.CUSTOM_URL
import app.CUSTOM_REST_URL
import app.CUSTOM_SOCKET_URL
import localserver.LocalServer
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The local server (stubs/server) runs once per test JVM on a free loopback port; [pointAppAtLocalServer]
 * sets the app's own server settings (SERVER_TYPE=custom and the custom URLs) to it, and leaves only
 * this test's message loop taking messages.
 */
object LocalApp {
    /**
     * Lazy, so the server starts on first use and then serves every later test in the same JVM.
     */
    val server: LocalServer by lazy { LocalServer.start() }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun pointAppAtLocalServer() {
        // commit rather than apply writes the values synchronously, before anything later reads
        // the server settings.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("SERVER_TYPE", "custom")
            .putString(CUSTOM_URL, server.rpcUrl())
            .putString(CUSTOM_REST_URL, server.restUrl())
            .putString(CUSTOM_SOCKET_URL, server.wsUrl())
            .commit()
        OneLoop.onlyThisAppsLoop()
        restartComposeDispatcher()
    }

    /** Points the app's JSON-RPC address at [url]: the local server's, or a closed port to drop the connection. */
    fun setRpcUrl(url: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(CUSTOM_URL, url).commit()

    /**
     * Compose's main dispatcher outlives the test, but Robolectric drops the main looper's messages between
     * tests: a dispatch still posted then leaves it marked as scheduled, and no LaunchedEffect ever runs again.
     */
    private fun restartComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (scheduled in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
            // Both flags are private, so they are reset by reflection; getDeclaredField throws
            // NoSuchFieldException if either name is absent.
            AndroidUiDispatcher::class.java.getDeclaredField(scheduled).apply { isAccessible = true }.setBoolean(main, false)
        // Posts the dispatch again, so what was left waiting runs too.
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Runs the main looper until [done] holds; the app's loop and HTTP calls run on other threads. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idle runs only what is already due and does not move the clock, so delayed or
            // debounced work never runs here; settle does that.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
