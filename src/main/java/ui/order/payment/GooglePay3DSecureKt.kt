@file:JvmName("GooglePay3DSecureKt")

package ui.order.payment

import android.content.Context
import android.content.Intent
import common.finish
import common.intent
import sk.evlenex.bistro.databinding.Google3dsecureBinding

/**
 * The extra key written by startGooglePay3DSecure and read by bankResponse.
 */
const val HTML_FROM_INTENT: String = "HTML_FROM_INTENT"

fun Context.startGooglePay3DSecure(html: String) {
    Intent(this@startGooglePay3DSecure, GooglePay3DSecure::class.java).apply {
        putExtra(HTML_FROM_INTENT, html)
    }.run { startActivity(this) }
}

/** Shows the bank's 3-D Secure page, or closes the screen when no page was passed. */
internal fun Google3dsecureBinding.bankResponse() {
    val html = intent.getStringExtra(HTML_FROM_INTENT)
    // Set before loading, so scripts on the page can run.
    webview.settings.javaScriptEnabled = true
    // A missing extra closes the screen. An empty string still loads, as a blank page.
    html?.run { webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null) } ?: finish()
}
