/*
 * These Context extensions start outside activities: the dialer, the in-app browser, the system
 * browser, an email chooser, the store page and notification settings. Both web overloads go
 * through startInappBrowserActivity. webNative, email and playStore catch any Throwable raised
 * while starting the activity and report it through logCrash and the stack trace. The dialer and
 * notification-settings helpers let such failures propagate.
 */
package common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import app.isDevVersion
import app.logCrash
import ui.InappBrowserType
import ui.startInappBrowserActivity

/**
 * The resource text is parsed as it is, so it must carry its own scheme. The String overload below
 * adds tel: itself.
 */
fun Context.dialer(numberResource: Int) =
    startActivity(
        Intent(Intent.ACTION_DIAL)
            .setData(Uri.parse(getString(numberResource)))
    )

fun Context.dialer(number: String) =
    startActivity(
        Intent(Intent.ACTION_DIAL)
            .setData(Uri.parse("tel:$number"))
    )

fun Context.web(urlResource: Int, title: String? = null) {
    val url = getString(urlResource)
    startInappBrowserActivity(this, InappBrowserType.Other(url, title))
}

fun Context.web(url: String, title: String? = null) {
    startInappBrowserActivity(this, InappBrowserType.Other(url, title))
}

fun Context.webNative(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
    } catch (error: Throwable) {
        logCrash(error)
        error.printStackTrace()
    }
}

/**
 * With the defaults, the data is a bare mailto: with no address, and the chooser has an empty
 * title.
 */
fun Context.email(address: String = "", subject: String = "", dialogTitle: String = "") {
    try {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SENDTO)
                    .setType("message/rfc822")
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                    .putExtra(Intent.EXTRA_SUBJECT, subject)
                    .setData("mailto:$address".toUri()),
                dialogTitle
            )
        )
    } catch (error: Throwable) {
        logCrash(error)
        error.printStackTrace()
    }
}


fun Context.playStore() {
    // Dev builds link to the fixed package name instead of their own packageName.
    val appPackage = if (isDevVersion) "sk.evlenex.bistro" else packageName
    try {
        ContextCompat.startActivity(
            this,
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$appPackage".toUri()
            ),
            null
        )
    } catch (error: Throwable) {
        logCrash(error)
        error.printStackTrace()
    }
}

/**
 * Sets both the plain app_package and app_uid extras and Settings.EXTRA_APP_PACKAGE, since older
 * and newer Android versions read different keys.
 */
fun Context.openNotificationSettings() {
    startActivity(Intent().apply {
        action = "android.settings.APP_NOTIFICATION_SETTINGS"
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    })
}
