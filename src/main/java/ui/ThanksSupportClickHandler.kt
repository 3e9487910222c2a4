/*
 * Click listener that ignores the clicked view and opens a fixed support chat URL through
 * startDaktelaWebView.
 */
package ui

import android.view.View
import android.widget.LinearLayout
import ui.about.startDaktelaWebView

class ThanksSupportClickHandler(private val layout: LinearLayout) : (View) -> Unit {
    override fun invoke(v: View) {
        layout.context.startDaktelaWebView("https://rest.delivery.example/webview/support-chat")
    }
}
