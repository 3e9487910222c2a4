/*
 * Builds the phone-and-password registration screen. It prefills the phone passed in the launching
 * intent, clears a field's error as the user types in it, and checks the form on a debounced
 * register click before sending a phone verification message. It then watches shared state: a
 * session with a value closes the activity, verification content opens the verify-phone step, and
 * failures appear as a dialog or snackbar depending on the error kind. The phone extra is read
 * with a non-null assertion, so the screen must be launched through startRegisterBistroActivity.
 */
package ui.user.register

import analytics.trackEvent
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.send
import app.session
import app.verifyPhone
import common.activity
import common.attachedScope
import common.bind
import common.debounceClick
import common.dialog
import common.doOnce
import common.getMessage
import common.hideKeyboardOnTouch
import common.isNotBlank
import common.onTextChange
import common.progressDialog
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbar
import common.string
import common.toHtml
import core.LoginMsg
import functional.State
import functional.valueOrNull
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.RegisterBistroBinding

private const val REGISTER_PHONE = "REGISTER_PHONE"

/**
 * The phone defaults to an empty string, so the extra is always put and the assertion in
 * registerBistro holds for launches made here.
 */
fun Context.startRegisterBistroActivity(phone: String = "") {
    val intent = Intent(this, RegisterBistroActivity::class.java)
    intent.putExtra(REGISTER_PHONE, phone)
    startActivity(intent)
}

fun RegisterBistroBinding.registerBistro() = with(root) {

    doOnce {
        trackEvent("PhoneNumberRegistration")
        registerBistroPhone.string = activity.intent.getStringExtra(REGISTER_PHONE)!!
        // Moves the cursor to the end of the prefilled number so typing carries on after it.
        registerBistroPhone.setSelection(registerBistroPhone.string.length)
    }

    val progressDialog = context.progressDialog("", string(R.string.register_dialog_please_wait))

    toolbar.toolbarHome.title = string(R.string.register_toolbar_title)
    
    // Each listener clears only its own field's error and turns off its error space.
    registerBistroPhone.onTextChange { 
        registerBistroPhoneInput.error = null
        registerBistroPhoneInput.isErrorEnabled = false
    }
    registerBistroPassword.onTextChange {
        registerBistroPasswordInput.error = null
        registerBistroPasswordInput.isErrorEnabled = false
    }
    registerBistroRepeatPassword.onTextChange {
        registerBistroRepeatPasswordInput.error = null
        registerBistroRepeatPasswordInput.isErrorEnabled = false
    }

    // The Done key on the last field runs the same handler as the register button; returning true
    // consumes the action.
    registerBistroRepeatPassword.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            registerBistro.performClick()
            true
        } else
            false
    }

    // Without LinkMovementMethod the links in the HTML text would not react to taps.
    termsAgreement.movementMethod = LinkMovementMethod.getInstance()
    termsAgreement.text = string(R.string.terms_disclaimer).toHtml()

    recaptchaAgreement.movementMethod = LinkMovementMethod.getInstance()
    recaptchaAgreement.text = string(R.string.recaptcha_disclaimer).toHtml()

    registerBistroScroll.hideKeyboardOnTouch()

    registerBistro.debounceClick {

        // Checks run as mismatch, repeat length, password length, phone, and each failure requests
        // focus, so the last failure in this order keeps focus. For password "abc" and repeat
        // "abcd", the mismatch error on the repeat field is replaced by the length error, and
        // focus ends on the password field.
        if(registerBistroRepeatPassword.string != registerBistroPassword.string) {
            registerBistroRepeatPasswordInput.error = string(R.string.register_password_do_not_much)
            registerBistroRepeatPassword.requestFocus()
        }
        if(registerBistroRepeatPassword.string.length < 8) {
            registerBistroRepeatPasswordInput.error = string(if (registerBistroRepeatPassword.string.isBlank()) R.string.register_password_required else R.string.register_password_min_requirements)
            registerBistroRepeatPassword.requestFocus()
        }
        if(registerBistroPassword.string.length < 8) {
            registerBistroPasswordInput.error = string(if (registerBistroPassword.string.isBlank()) R.string.register_password_required else R.string.register_password_min_requirements)
            registerBistroPassword.requestFocus()
        }
        if (registerBistroPhone.string.isBlank()) {
            registerBistroPhoneInput.error = string(R.string.register_phone_error)
            registerBistroPhone.requestFocus()
        }

        // The message is sent only when every check above passes. Length > 7 mirrors the < 8
        // checks, and the repeat field needs no length test because it must equal the password.
        if(registerBistroPhone.string.isNotBlank() && registerBistroPassword.string.length > 7 && registerBistroRepeatPassword.string == registerBistroPassword.string){
            trackEvent("PhoneNumberRegistrationRegister")
            send(LoginMsg.VerifyBistroPhone(registerBistroPhone.string))
        }

    }


    attachedScope {

        // Any session holding a value ends this screen.
        bind(S.session) { state ->
            if (state?.valueOrNull != null) {
                activity.finish()
            }
        }

        bind(S.verifyPhone) {
            progressDialog.showBy(it)
            if (it is State.Content) {
                // Phone and password are read from the fields when the content arrives, not when
                // the click happened.
                startVerifyPhoneNumber(VerifyPassOpener.Register(registerBistroPhone.string, registerBistroPassword.string))
            }
            (it as? State.Failure)?.also { state ->
                if (state.value.isErrorCode(ErrorCodes.userAlreadyExists)) {
                    // An existing user gets a two-button dialog whose positive action closes
                    // registration.
                    context.dialog(
                        title = (state.value as BistroError.ErrorCode).title,
                        message = (state.value as BistroError.ErrorCode).message,
                        negativeText = string(R.string.register_dialog_cancel),
                        positiveText = string(R.string.register_dialog_positive),
                        onPositive = { activity.finish() }
                    )
                } else if(state.value is BistroError.ErrorCode) {
                    // Other coded errors get a single-button dialog with the server title and
                    // message.
                    context.dialog(
                        title = state.value.title,
                        message = state.value.message,
                        positiveText = string(R.string.register_ok)
                    )
                } else if (state.value.shouldShowUnExceptedDialog()) {
                    state.value.showUnExceptedDialog(context)
                } else {
                    snackbar(state.value.getMessage(context))
                }

            }

        }
    }
}
