/*
 * Collects a new password twice, validates it, sends a change request and reacts to the result.
 * startChangePassBistroActivity packs the phone, hash and code into the Intent, and
 * changePassBistro reads them back and wires the input listeners. On a valid submit it sends
 * LoginMsg.ChangePassword carrying those three values. The outcome comes back through
 * S.changePasswordBistro, bound inside attachedScope: a failure shows a dialog or snackbar, and
 * content closes the screen.
 */
package ui.user.register

import analytics.trackEvent
import android.content.Intent
import api.BistroError
import app.S
import app.changePasswordBistro
import app.send
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.doOnce
import common.finish
import common.getMessage
import common.hideKeyboardOnTouch
import common.intent
import common.onTextChange
import common.shouldShowUnExceptedDialog
import common.showUnExceptedDialog
import common.snackbar
import common.string
import core.LoginMsg
import functional.State
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ChangePassBistroBinding
import android.view.View
import android.view.inputmethod.EditorInfo

private const val PHONE = "PHONE"
private const val PHONE_HASH = "PHONE_HASH"
private const val CODE = "CODE"

fun View.startChangePassBistroActivity(phone: String,hash: String,code: String) {
    context.startActivity(Intent(context, ChangePassBistroActivity::class.java).apply {
        putExtra(PHONE, phone)
        putExtra(PHONE_HASH, hash)
        putExtra(CODE, code)
    })
}

fun ChangePassBistroBinding.changePassBistro() = with(root) {
    // The !! makes the screen crash at once if any extra is missing, so open it only through
    // startChangePassBistroActivity.
    val phone = intent.getStringExtra(PHONE)!!
    val hash = intent.getStringExtra(PHONE_HASH)!!
    val code = intent.getStringExtra(CODE)!!

    // Pressing Done in the repeat field submits the form exactly as a tap on the button would.
    changePassRepeatPass.setOnEditorActionListener { _, actionID, _ ->
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            changePass.performClick()
            true
        } else {
            false
        }
    }

    root.doOnce {
        trackEvent("PhoneNumberNewPassword")
    }

    toolbar.toolbarHome.title = string(R.string.change_pass_toolber_title)

    // Editing a field clears its old error, so a corrected value is no longer flagged.
    changePassRepeatPass.onTextChange {
        changePassRepeatPassInput.error = null
        changePassRepeatPassInput.isErrorEnabled = false
    }

    changePassPass.onTextChange {
        changePassPassInput.error = null
        changePassPassInput.isErrorEnabled = false
    }

    changePassScroll.hideKeyboardOnTouch()

    changePass.debounceClick {

        // The checks run in order, so a later one overwrites an earlier error text and focus; for
        // example, a 5-character repeat that differs ends up showing the minimum-length message.
        if(changePassRepeatPass.string != changePassPass.string){
            changePassRepeatPassInput.error = string(R.string.change_pass_password_do_not_much)
            changePassRepeatPass.requestFocus()
        }
        if(changePassRepeatPass.string.length < 8){
            changePassRepeatPassInput.error = string(R.string.change_pass_password_min_requirements)
            changePassRepeatPass.requestFocus()
        }
        if(changePassPass.string.length < 8){
            changePassPassInput.error = string(R.string.change_pass_password_min_requirements)
            changePassPass.requestFocus()
        }

        // Only this check decides whether to send: equal strings with the repeat longer than 7
        // means both are at least 8 characters, so "abcd1234" in both fields sends.
        if(changePassRepeatPass.string.length > 7 && changePassRepeatPass.string == changePassPass.string) {
            trackEvent("PhoneNumberNewPasswordChangePassword")
            send(LoginMsg.ChangePassword(phone, changePassPass.string,hash,code))
        }
    }

    attachedScope {
        bind(S.changePasswordBistro) {
            when (it) {
                is State.Failure -> {
                    if (it.value.shouldShowUnExceptedDialog()) {
                        it.value.showUnExceptedDialog(root.context)
                    } else if (it.value is BistroError.ErrorCode) {
                        root.context.dialog(
                            title = it.value.title,
                            message = it.value.message,
                            positiveText = string(R.string.change_pass_ok)
                        )
                    } else
                        root.snackbar(it.value.getMessage(root.context))

                }
                is State.Content ->{
                    root.finish()
                }
                else -> Unit
            }
        }
    }
}
