/*
 * Runs the profile-edit screen. Setup requests a user-data refresh and fills the name, phone and
 * email fields, taking each value from the CheckoutUser passed in the intent if present, otherwise
 * from the session user. The toolbar save item and the keyboard Done action all call
 * checkAndUpdate, which validates the fields and sends the edit. Edit and account-removal results
 * arrive as flows on the active session and become snackbars, dialogs or a finished activity,
 * while one progress dialog tracks both flows. startEditUserActivity writes the two intent extras
 * that this setup reads.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.activeSession
import app.getFlow
import app.getNotNullFlow
import app.gson
import app.send
import app.state
import app.toJson
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.doOnce
import common.getMessage
import common.getString
import common.hideKeyboard
import common.intent
import common.menu
import common.onFinishedUpdate
import common.progressDialog
import common.putCursorAtEnd
import common.setString
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbar
import common.snackbarResumed
import common.string
import common.toHtml
import common.visibleIf
import core.UserMsg
import functional.State
import functional.valueOrNull
import model.CheckoutUser
import model.Token
import model.UserData
import model.editUser
import model.removeAccount
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserProfileEditBinding

/**
 * Intent extra keys written by startEditUserActivity and read by editUserProfile, so both sides
 * must use the same constants.
 */
private const val EDIT_USER_OPENER: String = "EDIT_USER_OPENER"
private const val USER: String = "USER"

fun UserUserProfileEditBinding.editUserProfile() {
    send(UserMsg.RefreshUserData)
    val loadingDialog = root.context.progressDialog(
        root.string(R.string.edit_profile_dialog),
        root.string(R.string.edit_profile_dialog_please_wait)
    )
    // The extra must hold the name of an EditUserOpener constant, as startEditUserActivity stores
    // it, because Enum.valueOf throws for any other name.
    val openedFrom = EditUserOpener.valueOf(intent.getStringExtra(EDIT_USER_OPENER) ?: "")
    // This is null when no user was passed, and then every field below falls back to the session
    // user.
    val user = intent.getStringExtra(USER)?.let { gson.fromJson(it, CheckoutUser::class.java) }
    toolbar.toolbarHome.setTitle(root.string(R.string.edit_profile))

    root.attachedScope {
        toolbar.toolbarHome.menu(R.menu.profile_edit_profile) {
            if (it == R.id.edit_profile) {
                // Nothing is sent while the session has no loaded user; the trailing Unit gives
                // the lambda a Unit result in that case.
                state.value().session?.valueOrNull?.user?.let { checkAndUpdate(it, openedFrom) } ?: Unit
                root.activity.hideKeyboard()
            }
        }

        root.doOnce {
            state.value().session?.valueOrNull?.let {
                // Each field prefers the passed user: a CheckoutUser with a phone but a null email
                // yields that phone and the session email.
                firstname.setString(user?.firstName ?: it.user.firstName)
                lastname.setString(user?.lastName ?: it.user.lastName)
                phone.setString(user?.phone ?: it.user.phone)
                email.setString(user?.email ?: it.user.email)
                firstname.putCursorAtEnd()
                firstname.requestFocus()

                bistroLoginPhone.setString(it.user.loginPhone ?: "")
                // The login-phone info appears only when a login phone exists and the session
                // token is Token.Bistro.
                bistroInfo.visibleIf(it.user.loginPhone != null && it.token is Token.Bistro)
            }
        }

        // Done on the phone or email keyboard submits the same way as the toolbar item, and
        // returning true consumes the action.
        phone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                state.value().session?.valueOrNull?.user?.let { checkAndUpdate(it, openedFrom) } ?: Unit
                true
            } else {
                false
            }
        }
        email.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                state.value().session?.valueOrNull?.user?.let { checkAndUpdate(it, openedFrom) } ?: Unit
                true
            } else {
                false
            }
        }

        root.bind(getNotNullFlow(activeSession.editUser)) {
            root.onFinishedUpdate(it, root.activity::finish) {
                when {
                    // Invalid customer data gets a fixed message. Errors flagged for the
                    // unexpected dialog open it, and any other error shows its own message.
                    it.isErrorCode(ErrorCodes.customerInvalidData) -> {
                        content.snackbarResumed(root.string(R.string.edit_user_error))
                    }
                    it.shouldShowUnExceptedDialog() -> {
                        it.showUnExceptedDialog(root.context)
                    }
                    else -> {
                        content.snackbarResumed(it.getMessage(root.context))
                    }
                }
            }
        }

        root.bind(activeSession.removeAccount) {
            when (it) {
                is State.Content -> {
                    content.snackbar(it.value)
                }
                is State.Failure -> {
                    when {
                        // The error is cast to BistroError.ErrorCode to show its title and
                        // message, and confirming closes the screen.
                        it.value.isErrorCode(ErrorCodes.customerAlreadyDeleted) -> {
                            root.context.dialog(
                                (it.value as BistroError.ErrorCode).title,
                                (it.value as BistroError.ErrorCode).message,
                                positiveText = root.string(R.string.user_delete_user_dialog_already_requested_positive),
                                onPositive = {
                                    root.activity.finish()
                                }
                            )
                        }
                        it.value.shouldShowUnExceptedDialog() -> {
                            it.value.showUnExceptedDialog(root.context)
                        }
                        else -> {
                            content.snackbar(it.value.getMessage(root.context))
                        }
                    }
                }
                else -> Unit
            }
        }

        // Runs again on each session emission, so the removal link's visibility, text and click
        // handler follow the current userRemoveInfo.
        root.bind(activeSession) { session ->
            removeUser.visibleIf(session?.user?.userRemoveInfo != null)
            removeUser.text = session?.user?.userRemoveInfo?.info.plus(root.string(R.string.user_delete_user_delete)).toHtml()
            removeUser.debounceClick {
                // The negative button is the delete action and sends RemoveAccount, while the
                // positive button only dismisses.
                root.context.dialog(
                    title = session?.user?.userRemoveInfo?.popupTitle ?: "",
                    message = session?.user?.userRemoveInfo?.popupMessage ?: "",
                    negativeText = root.string(R.string.user_delete_user_dialog_delete),
                    positiveText = root.string(R.string.user_delete_user_dialog_cancel),
                    onNegative = {
                        send(UserMsg.RemoveAccount)
                    }
                )
            }
        }

        // One progress dialog follows both the account-removal flow and the edit flow.
        loadingDialog.showBy(
            null,
            this@editUserProfile.root,
            listOf(getFlow(activeSession.removeAccount)),
            listOf(getFlow(activeSession.editUser)),
        )
    }
    // Touching the scroll view hides the keyboard, and returning false lets the touch still
    // scroll.
    scroll.setOnTouchListener { _, _ ->
        root.activity.hideKeyboard()
        false
    }
}

/**
 * The blank checks run from bottom to top so the last requestFocus wins and focus lands on the
 * topmost blank field. For example, a blank lastname and email leave lastname focused. If any
 * field is blank, a snackbar is shown. Otherwise the user is copied with the four field values and
 * sent together with the opener.
 */
private fun UserUserProfileEditBinding.checkAndUpdate(user: UserData, openedFrom: EditUserOpener) {
    if (email.getString().isBlank()) email.requestFocus()
    if (phone.getString().isBlank()) phone.requestFocus()
    if (lastname.getString().isBlank()) lastname.requestFocus()
    if (firstname.getString().isBlank()) firstname.requestFocus()

    if (listOf(firstname, lastname, phone, email).any { it.getString().isBlank() }) {
        content.snackbarResumed(root.activity.string(R.string.edit_profile_error))
    } else send(
        UserMsg.EditUserData(
            user.copy(
                firstName = firstname.getString(),
                lastName = lastname.getString(),
                phone = phone.getString(),
                email = email.getString()
            ), openedFrom
        )
    )
}

/**
 * The opener is stored by name and the user as JSON, and the user extra is null when no user is
 * given.
 */
fun Context.startEditUserActivity(opener: EditUserOpener, user: CheckoutUser? = null) {
    val intent = Intent(this, EditUserProfile::class.java)
    intent.putExtra(EDIT_USER_OPENER, opener.name)
    intent.putExtra(USER, user?.toJson())
    startActivity(intent)
}
