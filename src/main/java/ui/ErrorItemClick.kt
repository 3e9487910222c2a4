/*
 * Click handler for the search error item that refreshes the main screen, passing true.
 */
package ui

import android.view.View

class ErrorItemClick : (View) -> Unit {
    override fun invoke(it: View) {
        refreshMainScreen(true)
    }
}
