/*
 * Opens the logout screen from any Activity, passing an optional title and message as extras and
 * suppressing the transition animation.
 */
package ui

import android.app.Activity
import android.content.Intent

/**
 * These key strings must equal the literals LogoutUserActivity reads back.
 */
private const val LOGOUT_TITLE = "LOGOUT_TITLE"
private const val LOGOUT_MESSAGE = "LOGOUT_MESSAGE"

fun Activity.startLogoutUserActivity(title: String?, message: String?) {
    startActivity(
        Intent(
            this,
            LogoutUserActivity::class.java
        ).apply {
            putExtra(LOGOUT_TITLE, title)
            putExtra(LOGOUT_MESSAGE, message)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    )
    overridePendingTransition(0, 0)
}
