/*
 * Click handler that opens the fixed support-chat address in the web view started from the
 * layout's context.
 */
package ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ui.about.startDaktelaWebView

class SupportClick(
    private val layout: CoordinatorLayout
) : (View) -> Unit {
    override fun invoke(it: View) {
        layout.context.startDaktelaWebView("https://rest.shop.example/webview/support-chat")
    }
}
