/*
 * Opens a screen for sending a bug report or a tip and wires up that screen's views. The start
 * functions put the chosen opener into the intent as wrapped JSON, and userSuggestionView reads it
 * back with the same key and wrapper class. The opener kind picks the toolbar, title, description,
 * hint and header texts, and whether a session exists decides which header and contact parts show.
 * A click on send dispatches a UserMsg with the form fields, and the bound sendBugOrSuggestion
 * state drives the progress bar, the closing dialog and error messages.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.View
import app.S
import app.gson
import app.send
import app.sendBugOrSuggestion
import app.state
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.finish
import common.getActivity
import common.getMessage
import common.getScreenHeightPixels
import common.getString
import common.hideKeyboardOnTouch
import common.intent
import common.invisibleIf
import common.px
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.snackbar
import common.string
import common.visibleIf
import core.UserMsg
import functional.State
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserSuggestionBinding

/**
 * Same as the Context version, but takes the context from the view it is called on.
 */
fun View.startUserSuggestion(opener: UserSuggestionOpener) {
    val ctx = context
    Intent(context, UserSuggestionActivity::class.java).apply {
        putExtra(USER_SUGGESTION_OPENER, gson.toJson(UserSuggestionOpenerWrapper(opener)))
    }.let(ctx::startActivity)
}

fun Context.startUserSuggestion(opener: UserSuggestionOpener) {
    Intent(this, UserSuggestionActivity::class.java).apply {
        putExtra(USER_SUGGESTION_OPENER, gson.toJson(UserSuggestionOpenerWrapper(opener)))
    }.let(::startActivity)
}

/**
 * Both extensions compile to static methods whose receiver becomes the first parameter, so this
 * one needs its own JVM name to avoid a signature clash with the Context extension.
 */
@JvmName("startUserSuggestionFrom")
fun startUserSuggestion(context: Context, startsWith: UserSuggestionOpener) = context.startUserSuggestion(startsWith)

/**
 * Shared by both start functions and the reader in userSuggestionView, so all three must keep
 * using this one key.
 */
private const val USER_SUGGESTION_OPENER = "USER_SUGGESTION_OPENER"

fun UserSuggestionBinding.userSuggestionView() {
    with(root) {
        // The !! throws if the activity was started without this extra.
        val opener = intent.getStringExtra(USER_SUGGESTION_OPENER)!!
            .let { gson.fromJson(it, UserSuggestionOpenerWrapper::class.java) }.data

        // hide send while the keyboard covers the lower part of the screen
        positionItem.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every layout pass, so the button follows the keyboard opening and closing.
            // If the screen height is 2000 and px(200) gives 600, send is hidden while
            // positionItem's top is above y=1400.
            val location = IntArray(2)
            positionItem.getLocationOnScreen(location)
            send.invisibleIf(getActivity().getScreenHeightPixels() - px(200) > location[1])
        }

        attachedScope {
            // The session is read once when the scope starts, so later login or logout does not
            // change the visibility set below.
            val session = state.value().session
            val hasSession = session != null

            scroll.hideKeyboardOnTouch()
            toolbar.toolbarHome.title = string(
                when (opener) {
                    is UserSuggestionOpener.Tip -> R.string.user_suggestion_tip_toolbar
                    is UserSuggestionOpener.Bug -> R.string.user_suggestion_bug_toolbar
                }
            )
            // With a session only the spacer shows, and without one the header description and
            // contact section show instead.
            suggestionHeaderSpace.visibleIf(hasSession)
            suggestionHeaderDesc.visibleIf(!hasSession)
            contactFotUnlogged.visibleIf(!hasSession)
            // contact info dialogs
            emailInfo.debounceClick {
                root.context.dialog(title = string(R.string.user_suggestion_contact_email_dialog_title), message = string(R.string.user_suggestion_contact_email_dialog_desc),
                        positiveText = string(R.string.user_suggestion_contact_email_dialog_ok))
            }
            contactInfo.debounceClick {
                root.context.dialog(title = string(R.string.user_suggestion_contact_other_dialog_title), message = string(R.string.user_suggestion_contact_other_dialog_desc),
                        positiveText = string(R.string.user_suggestion_contact_other_dialog_ok))
            }
            // bug/tip
            topTitle.text = string(
                when (opener) {
                    is UserSuggestionOpener.Tip -> R.string.user_suggestion_tip_title
                    is UserSuggestionOpener.Bug -> R.string.user_suggestion_bug_title
                }
            )
            topDescription.text = string(
                when (opener) {
                    is UserSuggestionOpener.Tip -> R.string.user_suggestion_tip_desc
                    is UserSuggestionOpener.Bug -> R.string.user_suggestion_bug_desc
                }
            )
            description.hint = string(
                when (opener) {
                    is UserSuggestionOpener.Tip -> R.string.user_suggestion_tip_hint
                    is UserSuggestionOpener.Bug -> R.string.user_suggestion_bug_hint
                }
            )
            // with/without account
            suggestionHeaderDesc.text = string(
                when (opener) {
                    is UserSuggestionOpener.Tip -> R.string.user_suggestion_header_tip
                    is UserSuggestionOpener.Bug -> R.string.user_suggestion_header_bug
                }
            )
            // messages
            bind(S.sendBugOrSuggestion) {
                // On Content, the returned title and message are shown, with string resources used
                // when either is null. Confirming the dialog finishes the screen.
                when (it) {
                    is State.Content -> context.dialog(
                            title = it.value.title ?: context.getString(R.string.user_suggestion_end_dialog_title),
                            message = it.value.message ?: context.getString(R.string.user_suggestion_end_dialog_message),
                            positiveText = context.getString(R.string.user_suggestion_end_dialog_positive),
                            onPositive = { finish() })
                    is State.Failure -> when (shouldShowUnExceptedDialog(it.value)) {
                        // The failure's own check decides between the unexpected-error dialog and
                        // a plain snackbar message.
                        true -> it.value.showUnExceptedDialog(context)
                        false -> snackbar(it.value.getMessage(context))
                    }
                    else -> Unit
                }
                // Runs for every state, so the progress bar is hidden again after Content, Failure
                // or any other non-Loading state.
                progress.visibleIf(it is State.Loading)
            }
        }
        // send
        send.debounceClick {
            // The fields are read at click time. The opener goes in as type, so the message
            // carries whether it is a bug or a tip.
            send(UserMsg.SendBugOrSuggestion(BugOrSuggestionData(
                    type = opener,
                    description = description.getString(),
                    name = name.getString(),
                    phone = phone.getString(),
                    email = email.getString()
            )))
        }
    }
}
