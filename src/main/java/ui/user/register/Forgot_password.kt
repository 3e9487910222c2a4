/*
 * Drives the forgot-password screen on a ForgotPassBistroBinding. It prefills the phone field from
 * the launching intent and sends a VerifyBistroPhone message when the button is pressed with a
 * non-blank number. It then routes the result published on S.verifyPhone: Content opens a dialog
 * offering registration with the typed number, and a userAlreadyExists failure closes this screen
 * and opens phone verification for a password change. Other failures show a dialog or a snackbar,
 * and a progress dialog follows the password-change and session flows.
 */
package ui.user.register

import analytics.trackEvent
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.changePasswordBistro
import app.flow
import app.send
import app.session
import app.verifyPhone
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.doOnce
import common.finish
import common.getIntent
import common.getMessage
import common.getString
import common.hideKeyboardOnTouch
import common.isNotBlank
import common.onTextChange
import common.progressDialog
import common.setString
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbar
import common.string
import common.toHtml
import core.LoginMsg
import functional.State
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ForgotPassBistroBinding

/**
 * Extra key shared by the launcher below and the intent read in forgotPassBistro, so both sides
 * must use this constant.
 */
private const val PHONE = "PHONE"

/**
 * A null phone is stored as is; the screen then prefills an empty string.
 */
fun View.startForgotPassBistroActivity(phone: String?) {
    context.startActivity(Intent(context, ForgotPassBistroActivity::class.java).apply {
        putExtra(PHONE, phone)
    })
}

fun ForgotPassBistroBinding.forgotPassBistro() = run {
    val root = this.root
    val phone = getIntent().getStringExtra(PHONE)
    val progressDialog = with(root) {
        progressDialog(context, "", string(R.string.forgot_pass_dialog_please_wait))
    }
    toolbar.toolbarHome.setTitle( root.string(R.string.forgot_pass_toolber_title))
    root.doOnce {
        root.trackEvent("PhoneNumberForgotPassword")
        forgotPassPhone.setString(phone ?: "")
        // Places the cursor after the prefilled number, for example at index 10 for a
        // ten-character phone.
        forgotPassPhone.setSelection(forgotPassPhone.getString().length)
    }
    forgotPassScroll.hideKeyboardOnTouch()
    root.attachedScope {
        // The progress dialog watches the password-change and session flows, not S.verifyPhone.
        progressDialog.showBy(null, root, listOf(S.changePasswordBistro.flow, S.session.flow))
        root.bind(S.verifyPhone) {
            when (it) {
                is State.Content -> root.context.dialog(
                    title = root.string(R.string.forgot_pass_unregistered_title),
                    message = root.string(R.string.forgot_pass_unregistered_message),
                    positiveText = root.string(R.string.forgot_pass_register),
                    negativeText = root.string(R.string.forgot_pass_cancel),
                    onPositive = {
                        root.finish()
                        root.context.startRegisterBistroActivity(forgotPassPhone.getString())
                    }
                )
                is State.Failure -> when {
                    // This branch must stay before the generic ErrorCode branch: if this error is
                    // also a BistroError.ErrorCode, swapping them would show a dialog instead of
                    // navigating.
                    it.value.isErrorCode(ErrorCodes.userAlreadyExists) -> with(root) {
                        // Finishing first removes this screen from the back stack, so back from
                        // verification skips it.
                        this.finish()
                        startVerifyPhoneNumber(VerifyPassOpener.ChangePass(phoneNumber = forgotPassPhone.getString()))
                    }

                    it.value is BistroError.ErrorCode -> with(root) {
                        context.dialog(
                            title = it.value.title,
                            message = it.value.message,
                            positiveText = string(R.string.forgot_pass_ok)
                        )
                    }
                    // Fallback for failures that are not error codes: the unexpected-error dialog
                    // where required, otherwise a snackbar.
                    it.value.shouldShowUnExceptedDialog() -> it.value.showUnExceptedDialog(root.context)
                    else -> root.snackbar(it.value.getMessage(root.context))
                }
                else -> Unit
            }
        }
    }
    // Any edit clears the blank-number error that the button may have set.
    forgotPassPhone.onTextChange { forgotPassPhoneInput.apply {
        error = null
        isErrorEnabled = false
    } }
    // Without LinkMovementMethod, links in the HTML disclaimer would render but not respond to
    // taps.
    recaptchaAgreement.movementMethod = LinkMovementMethod.getInstance()
    recaptchaAgreement.text = root.string(R.string.recaptcha_disclaimer).toHtml()
    // Only a non-blank number is sent; the reply arrives asynchronously through the S.verifyPhone
    // binding above.
    forgotPass.debounceClick {
        if (forgotPassPhone.getString().isNotBlank()) {
            root.trackEvent("PhoneNumberForgotPasswordValidatePhoneNumber")
            LoginMsg.VerifyBistroPhone(forgotPassPhone.getString()).send()
        }
        else forgotPassPhoneInput.setError(root.string(R.string.forgot_pass_phone_error))
    }
    // The keyboard's Done action reuses the button's click handler, so the same blank check
    // applies, and it returns true to consume the action.
    forgotPassPhone.setOnEditorActionListener { _, actionId, _ ->
        when(actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                forgotPass.performClick()
                true
            }
            else -> false
        }
    }
}
