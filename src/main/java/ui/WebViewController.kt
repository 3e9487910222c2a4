/*
 * Routes each link the in-app browser's WebView tries to open by trying the URL forms in a fixed
 * order: phone, mail, intent URIs, one external link host, the app's own scheme, PDFs, deeplinks,
 * and finally plain web pages. Returning true means the link has been dealt with here and the
 * WebView does not load it. Returning false lets the WebView load it. The controller also finishes
 * the host activity and updates its urlSaved.
 */
package ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import common.dialer
import common.email
import common.webNative
import scheme.canHandleDeeplink
import scheme.handleDeeplinkNew
import java.net.URISyntaxException

/**
 * The activity is the browser screen being driven: links are opened through it, its urlSaved is
 * written, and it is finished when control passes elsewhere.
 */
class WebViewController (val activity: InappBrowserActivity) : WebViewClient() {

    /**
     * The lint suppression covers the resolveActivity query below.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        if(url.startsWith("tel:")) {
            activity.dialer(url.substringAfter("tel:"))
            return true
        }
        else if(url.startsWith("mailto:")) {
            activity.email(url.substringAfter("mailto:"))
            return true;
        }
        else if ( url.startsWith("intent://")) {
            // Any throwable from parsing or launching gives false, so the WebView tries the URL
            // itself.
            return try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // With the browsable category and no component set, only activities that
                    // accept links from a browser can receive the intent.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    val selector = intent.selector
                    if (selector != null) {
                        selector.addCategory(Intent.CATEGORY_BROWSABLE)
                        selector.component = null
                    }
                    // Checking for a handler first avoids starting an intent that nothing can
                    // take.
                    if (webView.context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        webView.context.startActivity(intent)
                    } else {
                        // An intent URI may name a web page to load instead, in its
                        // browser_fallback_url extra.
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            webView.loadUrl(fallbackUrl)
                        } else {
                            // With no fallback URL, the package the intent names is opened in the
                            // Play Store, if it names one.
                            val packageName = getPackageName(url)
                            if (packageName != null)
                                webView.context?.let { it.openPlaystore(packageName) }
                        }
                    }
                    true
                } else false
            } catch (e: Throwable) { false }
        }
        else if ( url.startsWith("https://links.example")) {
            // Links on this host open in whichever external app handles them, not in the WebView.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
            return true
        }
        else if (url.startsWith("bistrosk://")) {
            var intent: Intent
            intent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (e: URISyntaxException) {
                return false
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            val selector = intent.selector
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE)
                selector.component = null
            }
            // The extra tags the intent with this app's package as the browser it came from.
            intent.putExtra("com.android.browser.application_id", webView.context.packageName)
            try {
                webView.context.startActivity(intent)
                // The in-app browser closes only after the launch succeeds.
                activity.finish()
            } catch (ex: ActivityNotFoundException) {
                // Not an Android handler; ignore
                return false
            }
            return true
        }
        // this one is for PDF try to open it in PDF viewer and not use this view to show it
        else if(!url.startsWith("bistrosk://") && url.contains(".pdf")) {
            // PDF links go to a separate viewer rather than being rendered here.
            activity.startPdfViewer(url)
            return true
        }
        else if (canHandleDeeplink(url)) {
            // The browser closes before handing off, and false still lets the WebView continue the
            // load.
            activity.finish()
            activity.handleDeeplinkNew(url, Uri.parse(url))
            return false
        }
        else if (url.startsWith("bistrosk://") || url.contains(".pdf")) {
            activity.urlSaved = url.replace("http://", "https://")
            return false
        }
        else {
            activity.urlSaved = url.replace("http://", "https://")
            webView.loadUrl(url.replace("http://", "https://"))
            return true
        }
    }
}

/**
 * The package an intent:// link names, or null when it names none or does not parse.
 */
private fun getPackageName(url: String): String? =
    try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME).`package` } catch (e: URISyntaxException) { null }

private fun Context.openPlaystore(packageName: String) =
    webNative("https://play.google.com/store/apps/details?id=$packageName")
