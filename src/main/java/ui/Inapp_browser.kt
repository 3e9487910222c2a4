/*
 * Opens web content inside the app. startInappBrowserActivity writes an InappBrowserType into the
 * Intent as JSON under INAPP_BROWSER_TYPE. browser(), run on the screen's binding, reads that
 * value back, sets the toolbar title, enables JavaScript and DOM storage, and attaches the
 * analytics bridge and WebViewController before it loads a page. The writer and the reader must
 * use the same key and the same declared base type for Gson to round-trip the subtype.
 * openUriFromWeb decides where a link raised by web content is handled.
 */
package ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import api.restServerUrl
import app.gson
import common.activity
import common.intent
import common.webNative
import model.DeliveryLocalityKey
import scheme.canHandleDeeplink
import scheme.handleDeeplinkNew
import sk.evlenex.bistro.databinding.InappBrowserBinding

/**
 * What the in-app browser opens: a page of the app's own web views (a "webview"/"infopage" link)
 * or any other address. Travels in the Intent as Gson JSON, with the subtype label app/Json.kt
 * registers.
 */
sealed class InappBrowserType {
    /**
     * A null title leaves the toolbar's own title in place, because browser() only assigns a
     * non-null one.
     */
    abstract val title: String?

    data class Sales(
        val view: String,
        override val title: String?,
        val campaign: String?,
        val locality: DeliveryLocalityKey? = null
    ) : InappBrowserType()

    data class Other(val url: String, override val title: String?) : InappBrowserType()
}

private const val INAPP_BROWSER_TYPE = "INAPP_BROWSER_TYPE"

fun Context.startInappBrowserActivity(type: InappBrowserType) {
    startActivity(Intent(this, InappBrowserActivity::class.java).apply {
        // Passing the sealed base class rather than the runtime class makes Gson use the adapter
        // registered for InappBrowserType, so the subtype label is written and fromJson in
        // browser() can rebuild the right subclass.
        putExtra(INAPP_BROWSER_TYPE, gson.toJson(type, InappBrowserType::class.java))
    })
}

/**
 * The extension compiles to a static method with the same (Context, InappBrowserType) signature,
 * so this plain function needs its own JVM name to coexist with it.
 */
@JvmName("startInappBrowserActivityOf")
fun startInappBrowserActivity(context: Context, type: InappBrowserType) = context.startInappBrowserActivity(type)

/**
 * A Sales page is the REST server's web view named by view; the campaign and the locality go
 * along under the names the link carried them by.
 */
private fun InappBrowserType.pageUrl(context: Context): String = when (this) {
    is InappBrowserType.Other -> url
    is InappBrowserType.Sales -> Uri.parse(context.restServerUrl() + "webview/" + view).buildUpon().apply {
        // With view "menu" and campaign "spring", the result is the server URL followed by
        // "webview/menu?sefCampaign=spring"; a null campaign adds no parameter.
        campaign?.let { appendQueryParameter("sefCampaign", it) }
        // Each key/value pair from toRestParam becomes one more query parameter; a null locality
        // adds none.
        locality?.toRestParam()?.forEach { (key, value) -> appendQueryParameter(key, value) }
    }.build().toString()
}

@SuppressLint("SetJavaScriptEnabled")
internal fun InappBrowserBinding.browser() {
    // The binding is only usable on an InappBrowserActivity; on any other activity this cast
    // throws.
    val browserActivity = activity as InappBrowserActivity
    // Reads the JSON written by startInappBrowserActivity, using the same base type so the
    // subclass comes back.
    val type = gson.fromJson(intent.getStringExtra(INAPP_BROWSER_TYPE), InappBrowserType::class.java)
    type.title?.let { toolbar.toolbarHome.title = it }
    inappBrowser.settings.javaScriptEnabled = true
    inappBrowser.settings.domStorageEnabled = true
    // Page scripts reach the bridge under the global name "AnalyticsWebInterface"; this only works
    // because JavaScript was enabled on the line above.
    inappBrowser.addJavascriptInterface(AnalyticsWebInterface(root.context), "AnalyticsWebInterface")
    // The client is built around the activity itself, which also holds urlSaved, the value read on
    // the next line.
    inappBrowser.webViewClient = WebViewController(browserActivity)
    // A recreated screen reopens the page the user had moved on to.
    inappBrowser.loadUrl(browserActivity.urlSaved.ifEmpty { type.pageUrl(root.context) })
}

/**
 * A link of the app's own (canHandleDeeplink) is routed inside the app; any other opens outside
 * it.
 */
fun Context.openUriFromWeb(url: String) =
    if (canHandleDeeplink(url)) handleDeeplinkNew(url, Uri.parse(url)) else webNative(url)

/**
 * Lets view-level callers route a link through the same deeplink-or-external decision as their
 * context.
 */
fun View.openUriFromWeb(url: String) = context.openUriFromWeb(url)
