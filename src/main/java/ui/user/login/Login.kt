/*
 * Drives the profile screen's login area. A switcher toggles between the logged-in and logged-out
 * panels, and the logged-out panel offers phone-number login (guarded by reCaptcha), Pokec,
 * Facebook, registration, settings and a message for logged-out users. User actions go out as
 * `LoginMsg`/`UserMsg` through `send`, and results come back through `bind` on `S.session` and
 * `S.messageForNotLogged`; those bindings swap panels, show the progress dialog, report errors and
 * reset the form. The setup chain runs `profileLoginSwitcher` → `profileLogin` → `setupLogin` →
 * `initBistroLogin`/`initPokecLogin`, with each binding tied to an `attachedScope`.
 */
package ui.user.login

import analytics.getFacebookLogger
import analytics.login
import analytics.trackEvent
import android.animation.LayoutTransition
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import api.BistroError
import api.isAgeNotVerified
import api.isHttp401
import app.S
import app.logCrash
import app.messageForNotLogged
import app.referralCode
import app.send
import app.session
import common.attachedScope
import common.bind
import common.context
import common.debounceClick
import common.dialog
import common.getActivity
import common.getMessage
import common.getString
import common.gone
import common.hideKeyboard
import common.hideKeyboardOnTouch
import common.isNotVisible
import common.progressDialog
import common.setString
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbar
import common.snackbarResumed
import common.string
import common.toHtml
import common.visible
import common.visibleChild
import common.visibleIf
import core.LoginMsg
import core.UserMsg
import functional.State
import functional.getValueOrNull
import functional.isContent
import model.Session
import notification.clearStatusBarNotification
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.ProfileLoginSwitcherBinding
import sk.evlenex.bistro.databinding.ProfileUnloggedBinding
import ui.AgeVerificationActivity
import ui.HomeActivity
import ui.NotificationOpener
import ui.loginWithFacebook
import ui.loginWithPokec
import ui.profile
import ui.startMessageNotificationActivity
import ui.startMoreInformation
import ui.startSettings
import ui.common.reCaptcha
import ui.user.referral.ReferralProgramStarter
import ui.user.referral.startReferralDialog
import ui.user.register.startForgotPassBistroActivity
import ui.user.register.startRegisterBistroActivity

/**
 * The root's context is cast to `HomeActivity` to reach its `referralResult` launcher, so this
 * binding only works when inflated inside that activity; any other host throws
 * `ClassCastException`.
 */
fun ProfileLoginSwitcherBinding.profileLoginSwitcher() = root.run {
    profile(logged)
    profileLogin((context as HomeActivity).referralResult)

    switcher.attachedScope {
        bind(S.session) {
            // A null session means nobody is logged in, so the logged-out panel is shown and the
            // logged-out message is requested; states other than content or failure fall to `Unit`
            // and keep the current child.
            if (it == null) {
                switcher.visibleChild(R.id.unlogged)
                send(UserMsg.LoadMessageForNotLogged)
            } else when (it) {
                is State.Content -> {
                    // The keyboard is hidden before switching because the login fields on the
                    // logged-out panel may still hold focus when the session arrives.
                    getActivity().hideKeyboard()
                    switcher.visibleChild(R.id.logged)
                }
                is State.Failure -> {
                    switcher.visibleChild(R.id.unlogged)
                }
                else -> Unit
            }
        }
    }
}

/**
 * `onSession` runs on every content emission of the session, after the progress dialog has been
 * updated; passing null skips it.
 */
fun ProfileUnloggedBinding.setupLogin(onSession: ((Session) -> Unit)? = null) = with(root) {
    attachedScope {
        // One progress dialog is created per attached scope and reused; the session binding below
        // shows or hides it through `showBy` on each emission.
        val loginDialog = progressDialog(context, string(R.string.login_progress), string(R.string.login_dialog_please_wait))

        profileTitle.text = string(R.string.onboarding_login_title).toHtml()
        loginScroll.hideKeyboardOnTouch()
        loginBistroTerms.text = string(R.string.terms_disclaimer).toHtml()
        loginBistroTerms.movementMethod = LinkMovementMethod.getInstance()
        loginBistroRecaptcha.text = string(R.string.recaptcha_disclaimer).toHtml()
        loginBistroRecaptcha.movementMethod = LinkMovementMethod.getInstance()
        // Only appearing views are animated; disappear and change transitions are off, so swapping
        // the button list for the phone fields hides the old views at once instead of animating
        // them out.
        loginLayout.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
        }

        initBistroLogin()
        initPokecLogin()

        loginButtons.loginRegister.debounceClick {
            loginButtons.loginRegister.trackEvent("RegisterPhoneNumber")
            context.startRegisterBistroActivity()
        }


        profileUnloggedInfo.debounceClick {
            profileUnloggedInfo.trackEvent("MyBistroMore")
            startMoreInformation(false)
        }

        profileUnloggedSettings.debounceClick {
            profileUnloggedSettings.trackEvent("Settings")
            startSettings()
        }

        loginButtons.loginButtonsFacebook.debounceClick {
            loginButtons.loginButtonsFacebook.trackEvent("LoginFacebook")
            login(context.getFacebookLogger(), "Facebook")
            loginWithFacebook()
        }

        bind(S.messageForNotLogged) {
            val item = it?.getValueOrNull()
            // The banner is visible only for a content state; when an item exists, the click
            // handler is re-registered on each emission, so it always opens the latest message.
            profileUserMessage.visibleIf(it.isContent())

            if (item != null) {
                profileUserMessageUnread.visibleIf(!item.read)
                profileUserMessage.debounceClick {
                    trackEvent("MyBistroMessages")
                    send(UserMsg.ReadMessage(item.uniqId))
                    getActivity().startMessageNotificationActivity(item, NotificationOpener.Messages)
                    clearStatusBarNotification(context)
                }
            }
        }

        bind(S.session) {
            loginDialog.showBy(it)
            // A logged-in session removes the reCaptcha and terms texts and returns the form to
            // the button list with the nick and password emptied, so credentials are not left in
            // the fields after a later logout.
            it?.getValueOrNull()?.run {
                onSession?.invoke(this)

                // remove reCaptcha related views
                loginBistroRecaptcha.gone()
                loginBistroTerms.gone()

                resetLoginOptions()
            }

            when (it) {
                is State.Failure -> {
                    val error = it.value
                    // The checks run in order and the first match wins: age verification opens its
                    // activity, 401 shows invalid credentials, then the unexpected-error dialog,
                    // then a dialog with the server's own title and message for `ErrorCode`, and
                    // otherwise a snackbar with the error's message.
                    when {
                        isAgeNotVerified(error) -> {
                            context.startActivity(Intent(context, AgeVerificationActivity::class.java))
                        }
                        isHttp401(error) -> snackbarResumed(string(R.string.login_invalid_credentials))
                        shouldShowUnExceptedDialog(error) -> showUnExceptedDialog(error, context)
                        error is BistroError.ErrorCode -> context.dialog(
                            title = error.title,
                            message = error.message,
                            positiveText = string(R.string.login_failure_ok)
                        )
                        else -> snackbarResumed(error.getMessage(context))
                    }
                    // Clearing the error after handling it keeps the same failure from being shown
                    // again on a later emission of the session.
                    send(LoginMsg.ResetSessionError)
                }
                else -> Unit
            }
        }
    }
}

/**
 * After a session arrives, a stored referral code (if any) opens the referral dialog, whose result
 * goes to the launcher passed in.
 */
fun ProfileLoginSwitcherBinding.profileLogin(referralResult: ActivityResultLauncher<Intent>) = with(root) {
    attachedScope {
        unlogged.setupLogin {
            val referralCode = context.referralCode()
            if (referralCode != null) {
                getActivity().startReferralDialog(ReferralProgramStarter.ReferralCode(referralCode), referralResult)
            }
        }
    }
}

/**
 * Restores the initial state: login buttons shown, phone fields hidden, spacer shown and both
 * inputs emptied.
 */
fun ProfileUnloggedBinding.resetLoginOptions() {
    loginButtons.loginButtons.visible()
    bistro.loginBistroFields.gone()
    loginSpace.visible()
    bistro.loginBistroNick.setString("")
    bistro.loginBistroPassword.setString("")
}

private fun ProfileUnloggedBinding.initBistroLogin() {

    // Opening the phone form swaps the terms text for the reCaptcha disclaimer.
    // `visibleIf(isNotVisible())` toggles the spacer, so from a visible start this press hides it
    // and the close button shows it again.
    loginButtons.loginButtonsBistro.debounceClick {
        loginButtons.loginButtonsBistro.trackEvent("LoginOpenPhoneNumber")
        loginBistroRecaptcha.visible()
        loginBistroTerms.gone()
        loginButtons.loginButtons.gone()
        bistro.loginBistroFields.visible()
        loginSpace.visibleIf(loginSpace.isNotVisible())
    }

    bistro.loginBistroMoreOptions.debounceClick {
        bistro.loginBistroMoreOptions.trackEvent("LoginClosePhoneNumber")
        loginBistroRecaptcha.gone()
        loginBistroTerms.visible()
        loginButtons.loginButtons.visible()
        bistro.loginBistroFields.gone()
        loginSpace.visibleIf(loginSpace.isNotVisible())
    }

    // The Done key on the password field clicks the login button, so keyboard submission goes
    // through the same validation and reCaptcha path.
    bistro.loginBistroPassword.setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                bistro.loginBistroLogin.performClick()
                true
            }
            else -> false
        }
    }

    bistro.loginBistroLogin.debounceClick {
        getActivity().hideKeyboard()
        // The nick is checked before the password, so with both blank only the missing-phone
        // message appears. A reCaptcha token for the "app/auth/login" action is requested only
        // when both fields are filled; on success the fields are re-read and sent with the token,
        // and the outcome returns through the session binding.
        when {
            bistro.loginBistroNick.getString().isBlank() -> {
                bistro.loginBistroNick.requestFocus()
                root.snackbarResumed(string(R.string.login_missing_phone))
            }
            bistro.loginBistroPassword.getString().isBlank() -> {
                bistro.loginBistroPassword.requestFocus()
                root.snackbarResumed(string(R.string.login_missing_password))
            }
            else -> getActivity().reCaptcha(
                type = "app/auth/login",
                onSuccess = { reCaptchaToken ->
                    val nick = bistro.loginBistroNick.getString()
                    val password = bistro.loginBistroPassword.getString()
                    send(LoginMsg.LogInBistro(nick, password, reCaptchaToken))
                    trackEvent("LoginPhoneNumber")
                    login(context.getFacebookLogger(), "PhoneNumber")
                },
                onFailure = {
                    profileUnlogged.snackbar(
                        message = if (it.message?.contains("Failed to connect") == true) {
                            // A failure message containing "Failed to connect" becomes the
                            // localized connection error; otherwise the raw message is shown, and
                            // a null message falls back to "Recaptcha error".
                            string(R.string.error_connection_problem)
                        } else {
                            it.message
                        } ?: "Recaptcha error"
                    )
                    logCrash("ReCaptcha: ${it.message}")
                }
            )
        }
    }

    // The typed nick is passed on to prefill the forgot-password screen; registration at the
    // bottom of the form does the same.
    bistro.loginBistroForgot.debounceClick {
        bistro.loginBistroForgot.trackEvent("LoginForgotPasswordPhoneNumber")
        trackEvent("ForgotPasswordPhoneNumber")
        root.startForgotPassBistroActivity(bistro.loginBistroNick.getString())
    }
    bistro.loginBistroRegister.debounceClick {
        bistro.loginBistroRegister.trackEvent("RegisterPhoneNumber")
        context.startRegisterBistroActivity(bistro.loginBistroNick.getString())
    }
}

private fun ProfileUnloggedBinding.initPokecLogin() {
    // Pokec login starts first, and the event and the Facebook logger entry are then recorded
    // under the name "Azet".
    loginButtons.loginButtonsAzet.debounceClick {
        root.loginWithPokec()
        trackEvent("LoginAzet")
        login(context.getFacebookLogger(), "Azet")
    }
}
