/*
 * Opens a non-null link in the in-app browser as the Other type and returns true; a null link
 * opens nothing and returns false.
 */
package ui.common

import android.content.Context
import ui.InappBrowserType
import ui.startInappBrowserActivity

internal object HtmlTextOpenLink : (Context, String?) -> Boolean {
    override fun invoke(context: Context, link: String?): Boolean {
        return if (link != null) {
            startInappBrowserActivity(context, InappBrowserType.Other(link, null))
            true
        } else {
            false
        }
    }
}
