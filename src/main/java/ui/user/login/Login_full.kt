/*
 * Builds the full-screen sign-in screen on the activity's view binding and offers three routes:
 * Facebook, Pokec (tracked as Azet) and phone number with password behind reCaptcha.
 * startLoginUserActivity stores a LoginFullOpener as JSON in the intent, and loginFullscreen reads
 * it back. The opener decides toolbar and skip-button visibility, analytics event names and where
 * the user goes after signing in. Every route ends at the S.session binding. A Failure is reported
 * and then reset, a Content state triggers follow-up navigation and data loads before the activity
 * finishes, and other states return early.
 */
package ui.user.login

import analytics.facebookLogger
import analytics.login
import analytics.trackEvent
import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.inputmethod.EditorInfo
import api.BistroError
import api.isAgeNotVerified
import api.isHttp401
import app.S
import app.fromJson
import app.logCrash
import app.send
import app.session
import app.shouldShowPaymentWalkthrough
import app.state
import app.toJson
import common.activity
import common.attachedScope
import common.bind
import common.context
import common.debounceClick
import common.dialog
import common.getMessage
import common.getString
import common.gone
import common.hideKeyboard
import common.intent
import common.isNotVisible
import common.preferences
import common.progressDialog
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbar
import common.snackbarResumed
import common.string
import common.toHtml
import common.visible
import common.visibleIf
import core.CartMsg
import core.LoginMsg
import core.Msg
import core.RestaurantMsg
import functional.State
import model.RestaurantLocality
import model.Token
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.LoginActivityBinding
import sk.evlenex.bistro.databinding.ProfileBistroLoginBinding
import ui.AddCardFrom
import ui.AgeVerificationActivity
import ui.FbLoginStatus
import ui.facebookLoginCallback
import ui.loginWithFacebook
import ui.loginWithPokec
import ui.common.reCaptcha
import ui.restaurant.startLocalityPickerActivity
import ui.startHomeActivityClear
import ui.startNewCardActivity
import ui.user.register.startForgotPassBistroActivity
import ui.user.register.startRegisterBistroActivity

/**
 * Intent extra key for the JSON opener. loginFullscreen reads it with !!, so starting
 * LoginUserActivity without startLoginUserActivity throws when the screen is built.
 */
private const val LOGIN_OPENER = "LOGIN_OPENER"

fun Context.startLoginUserActivity(openFrom: LoginFullOpener) {
    startActivity(
        Intent(this, LoginUserActivity::class.java).apply {
            // The opener is wrapped before serialising, and loginFullscreen reads the opener back
            // from the wrapper's data property.
            putExtra(LOGIN_OPENER, LoginFullOpenerWrapper(openFrom).toJson())
        },
    )
}

fun LoginActivityBinding.loginFullscreen() = with(root) {
    // getStringExtra returns null when the extra is absent, and the !! then throws a
    // NullPointerException.
    val openedFrom = this@loginFullscreen.intent.getStringExtra(LOGIN_OPENER)!!.fromJson<LoginFullOpenerWrapper>().data
    // Created once and passed to dialog.showBy on every session emission in the binding below.
    val dialog = context.progressDialog(
        title = string(R.string.login_progress),
        message = string(R.string.login_dialog_please_wait),
    )

    toolbar.toolbarHome.title = string(R.string.login)
    // Only onboarding hides the toolbar, and only onboarding shows the skip button further down.
    toolbar.toolbarHome.visibleIf(openedFrom !is LoginFullOpener.Onboarding)

    onboardingTitle.text = string(R.string.onboarding_login_title).toHtml()

    // Only the APPEARING transition stays enabled, so children animate in while disappearing and
    // layout-change transitions are turned off.
    loginDescription.layoutTransition = LayoutTransition().apply {
        enableTransitionType(LayoutTransition.APPEARING)
        disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        disableTransitionType(LayoutTransition.CHANGE_APPEARING)
        disableTransitionType(LayoutTransition.CHANGING)
        disableTransitionType(LayoutTransition.DISAPPEARING)
    }

    initPokecLogin()
    initBistroLogin(openedFrom)

    withoutLogin.run {
        visibleIf(openedFrom is LoginFullOpener.Onboarding)
        debounceClick {
            trackEvent("WalkthroughSkipLogin")
            // Skipping login opens the locality picker with true and finishes this screen without
            // touching the session.
            this@with.startLocalityPickerActivity(true)
            this@with.activity.finish()
        }
    }

    loginBistroTerms.text = string(R.string.terms_disclaimer).toHtml()
    loginBistroTerms.movementMethod = LinkMovementMethod.getInstance()
    loginBistroRecaptcha.text = string(R.string.recaptcha_disclaimer).toHtml()
    loginBistroRecaptcha.movementMethod = LinkMovementMethod.getInstance()

    loginButtonsLayout.loginRegister.debounceClick {
        loginButtonsLayout.loginRegister.trackEvent("RegisterPhoneNumber")
        context.startRegisterBistroActivity()
    }

    loginButtonsLayout.loginButtonsFacebook.debounceClick {
        loginWithFacebook()
        // Checkout logs this extra event in addition to the general LoginFacebook event.
        if (openedFrom is LoginFullOpener.Checkout) trackEvent("CheckoutSignInAndGetBenefitsFBLogin")
        trackEvent("LoginFacebook")
        context.facebookLogger.login(method = "Facebook")
    }

    facebookLoginCallback { result ->
        when (result) {
            is FbLoginStatus.Success -> send(LoginMsg.LogInFacebook(result.result.accessToken.token))
            is FbLoginStatus.Error -> {
                // Only this exact message maps to the connection-problem text. Any other message,
                // or a null one, fails the takeIf and falls back to the generic failure text.
                val error = result.error.message.takeIf { it == "CONNECTION_FAILURE: CONNECTION_FAILURE" }
                    ?.let { string(R.string.login_facebook_error_connection_problem) }
                    ?: string(R.string.login_facebook_login_failed)
                loginRoot.snackbar(error)
            }
            is FbLoginStatus.Cancel -> loginRoot.snackbarResumed(string(R.string.login_facebook_login_failed))
        }
    }

    // The onboarding follow-up navigation runs only for the first successful session
    var openPaymentWalkthrough = true

    // The bind lambda runs on every session emission while the scope is attached, so everything
    // below may run more than once.
    attachedScope {
        bind(S.session) { session ->
            dialog.showBy(session)
            // Any state other than Content stops here, so navigation and finish happen only after
            // a successful login.
            if (session !is State.Content) {
                if (session is State.Failure) {
                    // The first matching branch wins. For example, an error that matches isHttp401
                    // shows the invalid-credentials snackbar even if it is also a
                    // BistroError.ErrorCode.
                    when {
                        isAgeNotVerified(session.value) -> {
                            context.startActivity(Intent(context, AgeVerificationActivity::class.java))
                        }
                        isHttp401(session.value) -> {
                            snackbarResumed(string(R.string.login_invalid_credentials))
                        }
                        shouldShowUnExceptedDialog(session.value) -> {
                            session.value.showUnExceptedDialog(context)
                        }
                        session.value is BistroError.ErrorCode -> {
                            val error = session.value
                            context.dialog(error.title, error.message, null, string(R.string.login_failure_ok))
                        }
                        else -> {
                            snackbarResumed(session.value.getMessage(context))
                        }
                    }
                    // Sent after whichever branch handled the failure, including the
                    // age-verification redirect.
                    send(LoginMsg.ResetSessionError)
                }
                return@bind
            }

            // Checkout and Referral add no navigation, so finishing the activity below returns to
            // the previous screen.
            when (openedFrom) {
                is LoginFullOpener.Checkout -> {}
                is LoginFullOpener.Review -> {
                    send(RestaurantMsg.LoadRestaurant(openedFrom.restaurantId, RestaurantLocality.Locality(state.value().searchLocality)))
                }
                is LoginFullOpener.Deeplink -> when (preferences.getBoolean("locality_done_polygons_2", false)) {
                    false -> startLocalityPickerActivity(true)
                    true -> context.startHomeActivityClear()
                }
                is LoginFullOpener.Onboarding -> {
                    // The flag lives in the enclosing function and is captured by this lambda, so
                    // repeated Content emissions run the event and navigation only once.
                    if (openPaymentWalkthrough) {
                        openPaymentWalkthrough = false
                        // Pokec and Azet tokens share one event name, and an Unlogged token logs
                        // an empty name.
                        trackEvent(
                            when (session.value.token) {
                                is Token.Azet -> "WalkthroughAzetLogin"
                                is Token.Bistro -> "WalkthroughPhoneNumberLogin"
                                is Token.Facebook -> "WalkthroughFacebookLogin"
                                is Token.Pokec -> "WalkthroughAzetLogin"
                                is Token.Unlogged -> ""
                            },
                        )
                        // Home is started first. The card or locality screen started next then
                        // opens on top of it.
                        context.startHomeActivityClear()
                        // The card walkthrough opens only for users without a payment card when
                        // shouldShowPaymentWalkthrough also allows it, and otherwise the locality
                        // picker opens.
                        if (!session.value.user.hasPaymentCard && context.shouldShowPaymentWalkthrough()) {
                            startNewCardActivity(AddCardFrom.WALKTHROUGH)
                        } else {
                            startLocalityPickerActivity(true)
                        }
                    }
                }
                LoginFullOpener.Referral -> {}
            }

            // These steps run for every opener once a Content session arrives.
            loginBistroRecaptcha.gone()
            loginBistroTerms.gone()
            send(Msg.LoadForYouSection)
            send(CartMsg.LoadCart)

            // Finishes the activity on each Content emission, whatever the opener.
            activity.finish()
        }
    }
}

private fun LoginActivityBinding.initBistroLogin(openedFrom: LoginFullOpener) {
    // Binds the phone-login fields nested inside bistroLoginLayout so that their child views can
    // be reached.
    val bistroLoginBinding = ProfileBistroLoginBinding.bind(bistroLoginLayout.loginBistroFields)

    // Opens the phone form: the reCaptcha notice replaces the terms text and the social buttons
    // are hidden. loginBistroMoreOptions reverses all of this.
    loginButtonsLayout.loginButtonsBistro.debounceClick {
        loginButtonsLayout.loginButtonsBistro.trackEvent("LoginOpenPhoneNumber")
        loginBistroRecaptcha.visible()
        loginBistroTerms.gone()
        loginButtonsLayout.loginButtons.gone()
        bistroLoginBinding.loginBistroFields.visible()
        // Passing the negated current visibility toggles these views. Both handlers toggle them,
        // so opening and then closing the form restores the original state.
        onboardingBenefits.visibleIf(onboardingBenefits.isNotVisible())
        onboardingLoginTitle.visibleIf(onboardingLoginTitle.isNotVisible())
    }

    bistroLoginBinding.loginBistroMoreOptions.debounceClick {
        bistroLoginBinding.loginBistroMoreOptions.trackEvent("LoginClosePhoneNumber")
        loginBistroRecaptcha.gone()
        loginBistroTerms.visible()
        loginButtonsLayout.loginButtons.visible()
        bistroLoginBinding.loginBistroFields.gone()
        onboardingLoginTitle.visibleIf(onboardingLoginTitle.isNotVisible())
        onboardingBenefits.visibleIf(onboardingBenefits.isNotVisible())
    }

    bistroLoginBinding.loginBistroPassword.setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            // The keyboard's Done key on the password field submits the form and consumes the
            // event. Other actions return false and keep their default handling.
            EditorInfo.IME_ACTION_DONE -> {
                bistroLoginBinding.loginBistroLogin.performClick()
                true
            }
            else -> false
        }
    }

    bistroLoginBinding.loginBistroLogin.debounceClick {
        activity.hideKeyboard()
        // Validation checks the phone field first, then the password, and focuses the first empty
        // one. Whitespace-only input counts as empty.
        if (bistroLoginBinding.loginBistroNick.getString().isBlank()) {
            bistroLoginBinding.loginBistroNick.requestFocus()
            root.snackbarResumed(string(R.string.login_missing_phone))
            return@debounceClick
        } else if (bistroLoginBinding.loginBistroPassword.getString().isBlank()) {
            bistroLoginBinding.loginBistroPassword.requestFocus()
            root.snackbarResumed(string(R.string.login_missing_password))
            return@debounceClick
        }
        // The fields are read again inside onSuccess, so the credentials sent are the field
        // contents when reCaptcha completes. The token the callback receives is passed as the
        // third argument.
        activity.reCaptcha(
            type = "app/auth/login",
            onSuccess = {
                send(LoginMsg.LogInBistro(bistroLoginBinding.loginBistroNick.getString(), bistroLoginBinding.loginBistroPassword.getString(), it))
                root.trackEvent(
                    when (openedFrom) {
                        is LoginFullOpener.Checkout -> "CheckoutSignInAndGetBenefitsPhoneNumberLogin"
                        is LoginFullOpener.Review -> "ReviewPhoneNumberLogin"
                        is LoginFullOpener.Deeplink -> "DeeplinkPhoneNumberLogin"
                        is LoginFullOpener.Onboarding -> "WalkthroughPhoneNumberLogin"
                        is LoginFullOpener.Referral -> "ReferralPhoneNumberLogin"
                    },
                )
                context.facebookLogger.login(method = "PhoneNumber")
            },
            onFailure = {
                loginRoot.snackbar(
                    it.message?.let { message ->
                        if (message.contains("Failed to connect")) {
                            // Messages containing "Failed to connect" show the localized
                            // connection text, and any other message is shown as it is. A null
                            // message shows the literal "Recaptcha error". Every failure is also
                            // passed to logCrash.
                            string(R.string.error_connection_problem)
                        } else {
                            message
                        }
                    } ?: "Recaptcha error",
                )
                logCrash("ReCaptcha: " + it.message)
            },
        )
    }
    bistroLoginBinding.loginBistroForgot.debounceClick {
        bistroLoginBinding.loginBistroForgot.trackEvent("LoginForgotPasswordPhoneNumber")
        // Pre-fills the forgot-password screen with whatever is in the phone field, even if it is
        // blank.
        root.startForgotPassBistroActivity(bistroLoginBinding.loginBistroNick.getString())
    }
    bistroLoginBinding.loginBistroRegister.debounceClick {
        bistroLoginBinding.loginBistroRegister.trackEvent("RegisterPhoneNumber")
        // The registration screen also receives the current phone field text.
        context.startRegisterBistroActivity(bistroLoginBinding.loginBistroNick.getString())
    }
}

/**
 * The Pokec login button is tracked under the Azet event and method names.
 */
private fun LoginActivityBinding.initPokecLogin() {
    loginButtonsLayout.loginButtonsAzet.debounceClick {
        loginButtonsLayout.loginButtonsAzet.trackEvent("LoginOpenAzet")
        root.loginWithPokec()
        root.trackEvent("LoginAzet")
        context.facebookLogger.login(method = "Azet")
    }
}
