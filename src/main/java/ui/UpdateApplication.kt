/*
 * Opens the update screen from any activity, passing the message text as an extra, reusing a copy
 * already on top, and skipping the transition animation.
 */
package ui

import android.app.Activity
import android.content.Intent

const val UPDATE_MESSAGE = "UPDATE_MESSAGE"
fun Activity.startUpdateApplication(message: String) {
    startActivity(
        Intent(this, UpdateApplicationActivity::class.java).apply {
            putExtra(UPDATE_MESSAGE, message)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    )
    overridePendingTransition(0, 0)
}
