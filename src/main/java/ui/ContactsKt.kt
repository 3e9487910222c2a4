/*
 * Sets up the contacts screen. The contact extension sets the toolbar title and adds debounced
 * click handlers to three entries. Each handler first records its own analytics event. It then
 * opens the support chat web view, writes a support email from string resources, or opens the
 * register link in an outside app.
 */
@file:JvmName("ContactsKt")

package ui

import analytics.trackEvent

import android.content.Intent
import android.net.Uri

import app.logCrash

import common.debounceClick
import common.email
import common.string

import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserMoreInformationContactsBinding

import ui.about.startDaktelaWebView

private const val SUPPORT_CHAT_LINK = "https://api.foodapp.example/webview/support-chat"

fun UserUserMoreInformationContactsBinding.contact() {
    val context = root.context
    toolbar.toolbarHome.setTitle(root.string(R.string.contacts))
    contactsSupportChat.debounceClick {
        contactsSupportChat.trackEvent("ContactsChat")
        context.startDaktelaWebView(SUPPORT_CHAT_LINK)
    }
    contactsSupportEmail.debounceClick {
        contactsSupportEmail.trackEvent("ContactsEmail")
        context.email(
            root.string(R.string.support_email_address),
            root.string(R.string.support_email_subject),
            root.string(R.string.support_email_app_select_title)
        )
    }
    contactsAzetRegisterWeb.debounceClick {
        contactsAzetRegisterWeb.trackEvent("ContactsRegister")
        // If no app can handle the link, startActivity throws; runCatching stops the crash and
        // logs the error instead.
        runCatching {
            // FLAG_ACTIVITY_NEW_TASK lets this start even if the context is not an activity.
            context.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse(root.string(R.string.contact_azet_register_link_value))
            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
        }.onFailure { throwable ->
            logCrash(throwable)
            throwable.printStackTrace()
        }
    }
}
