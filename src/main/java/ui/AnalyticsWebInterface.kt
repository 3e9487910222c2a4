/*
 * Lets WebView JavaScript report events: logEvent parses the JSON parameters and forwards action,
 * label and category to trackEvent.
 */
package ui

import analytics.trackEvent
import android.content.Context
import android.webkit.JavascriptInterface
import app.asJson
import app.log
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getNullString

class AnalyticsWebInterface(val context: Context) {
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        val json = jsonParams.asJson()
        log("WebView event: $name; $jsonParams")
        // A missing action becomes an empty string, but category and label may stay null.
        val action = json["action"].getNullString() ?: ""
        val category = json["category"].getNullString()
        val label = json["label"].getNullString()

        context.trackEvent(action, label, category)
    }
}
