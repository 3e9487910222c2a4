/*
 * Logs the user out, then shows a non-cancelable dialog over a transparent fullscreen view and
 * restarts the home screen at a position chosen by the user's answer.
 */
package ui

import android.os.Bundle
import app.logCrash
import app.send
import common.BaseActivity
import common.dialog
import common.fullscreen
import common.notificationManager
import common.string
import common.ui
import core.LoginMsg
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.TransparentViewBinding

class LogoutUserActivity : BaseActivity(ui(TransparentViewBinding::inflate)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullscreen()
        // Null only on first creation, so the crash log, notification clearing and Logout message
        // run once and are not repeated when the activity is recreated.
        if (savedInstanceState == null) {
            logCrash(Throwable("Logout user logged with Bistro login"))
            notificationManager.cancelAll()
            send(LoginMsg.Logout)
        }

        // A missing extra, including a null title passed to startLogoutUserActivity, falls back to
        // a string resource.
        val title = intent.getStringExtra("LOGOUT_TITLE") ?: string(R.string.logout_title)
        val message = intent.getStringExtra("LOGOUT_MESSAGE") ?: string(R.string.logout_message)

        dialog(title, message,
            positiveText = string(R.string.logout_login),
            negativeText = string(R.string.logout_cancel),
            cancelable = false,
            onPositive = {
                finishAffinity()
                startHomeOnPosition(2)
            },
            onNegative = {
                finishAffinity()
                startHomeOnPosition(0)
            }
        )
    }
}
