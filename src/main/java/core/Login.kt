/*
 * Handles login, registration, phone verification and password messages for a StateHolder by
 * calling named API endpoints and writing Loading, content or failure states into the shared app
 * state. Every network handler returns early while its own slice of state is Loading; for the
 * session-based flows, it returns early while a session is present and not failed. Each login
 * flow, and a successful registration, gets a token, passes it to saveToken, then fetches the
 * customer profile with it and hands that result to loginFinished. loginFinished stores the
 * session and rebuilds any open order's customer and payment data. The Crashlytics helpers tag
 * crash reports with user details unless consent for Crashlytics is explicitly refused.
 */
package core

import android.content.Context

import api.Api
import api.BistroError
import api.params

import app.AnalyticsPermissionVendors
import app.S
import app.activeSession
import app.changePasswordBistro
import app.loadGrantedPermissions
import app.send
import app.sendVerifySms
import app.session
import app.validatePhoneCode
import app.verifyPhone

import com.google.firebase.crashlytics.FirebaseCrashlytics

import common.preferences

import functional.Result
import functional.State
import functional.rem
import functional.toState
import functional.valueOrNull

import gr.StateHolder

import model.DeviceID
import model.Session
import model.Token
import model.UserData
import model.VerifyPhoneCode
import model.toCheckoutPayment
import model.toCheckoutUser
import model.token

import ui.common.adjustLogin

import zoom.rem

/**
 * Routes each LoginMsg variant to its handler. Only the session-creating handlers receive
 * deviceID, saveToken and context; the phone, SMS and password handlers need just the Api.
 */
suspend fun StateHolder.updateLogin(
    msg: LoginMsg,
    call: Api,
    deviceID: DeviceID,
    saveToken: (Token) -> Unit,
    context: Context
) {
    when (msg) {
        is LoginMsg.LogInFacebook     -> loginFB(msg, deviceID, call, saveToken, context)
        is LoginMsg.LogInBistro       -> loginBistro(msg, deviceID, call, saveToken, context)
        is LoginMsg.LogInPokec        -> loginPokec(msg, deviceID, call, saveToken, context)
        is LoginMsg.Logout -> logout()
        is LoginMsg.ResetSessionError -> resetSessionError()
        is LoginMsg.UpdateAccessToken -> updateAzetToken(msg.accessToken)
        is LoginMsg.RegisterBistro    -> registerBistro(msg, deviceID, call, saveToken, context)
        is LoginMsg.VerifyBistroPhone -> verifyBistroPhone(msg, call)
        is LoginMsg.SendVerifySms     -> sendVerifySms(msg, call)
        is LoginMsg.ChangePassword    -> changePassword(msg, call)
        is LoginMsg.ValidatePhoneCode -> validatePhoneCode(msg, call)
    }
}

private suspend fun StateHolder.loginFB(msg: LoginMsg.LogInFacebook, deviceID: DeviceID , call: Api, saveToken: (Token) -> Unit, context: Context) {
    // only log in when there is no session yet or the previous attempt failed
    if (state().session != null && state().session !is State.Failure<*>) return
    // Setting session to Loading before the call makes the guard above reject repeated attempts
    // until loginFinished replaces it.
    emitState(S.session, State.Loading)
    // A failure from the hash call is returned unchanged, so customer_getInfo runs only once a
    // token exists. The token is saved before the profile request, so it is kept even if that
    // second call fails.
    val fbHashResult = call("customer_getFBUserHash", params(msg.token), ::parseFacebookToken).let { result ->
        when (result) {
            is Result.Failure -> result
            is Result.Success -> {
                val token = result.value
                saveToken(token)

                // Every customer_getInfo call in this file sends the literal 1 and the device id.
                // loginFinished later reads the token back from the resulting Session.
                call("customer_getInfo", params(1, deviceID.value), (::parseSession % token))
            }
        }
    }

    loginFinished(fbHashResult, context)
}

private suspend fun StateHolder.validatePhoneCode(msg: LoginMsg.ValidatePhoneCode, call: Api) {
    // Ignores a new request while a previous validation is still Loading.
    if (state().validatePhoneCode is State.Loading) return

    emitState(S.validatePhoneCode % State.Loading)
    // The response body is ignored. On success the state holds a VerifyPhoneCode built from the
    // request's own phone, hash and code.
    emitState(S.validatePhoneCode % call("auth_verifyPhoneHash", params(msg.phone, msg.phoneHash, msg.code)) { VerifyPhoneCode(msg.phone, msg.phoneHash, msg.code) }.toState())
    emitState { it.validatePhoneCodeFinished() }
}

private suspend fun StateHolder.registerBistro(msg: LoginMsg.RegisterBistro, deviceID: DeviceID, call: Api, saveToken: (Token) -> Unit, context: Context) {
    // Uses the same guard as the login flows, and likewise puts session into Loading although the
    // register result itself goes to registerBistro.
    if (state().session != null && state().session !is State.Failure<*>) return

    emitState(S.session % State.Loading)
    val result = call("auth_register", params(msg.phone, msg.password, msg.phoneHash, msg.code), ::parseBistroToken)
    val state = result.toState()

    emitState { current ->
        current.copy(
            registerBistro = state
        )
    }
    emitState { it.registerFinished() }

    // Only a successful registration yields a token. It is then saved and used for the same
    // profile fetch as the login flows, so a registered user ends up logged in.
    val token = state?.valueOrNull
    if ((state != null) && (token != null)) {
        saveToken(token)
        val loginInfoResult: Result<BistroError, Session> = call("customer_getInfo", params(1, deviceID.value), (::parseSession % token))
        loginFinished(loginInfoResult, context)
    }

    // On failure loginFinished never runs, so this handler does not write session again itself.
    if (state is State.Failure) {
        emitState { it.registerFailed() }
    }
}

private suspend fun StateHolder.changePassword(msg: LoginMsg.ChangePassword, call: Api) {
    if (state().changePasswordBistro is State.Loading) return

    emitState(S.changePasswordBistro % State.Loading)
    // The token returned here is only stored in changePasswordBistro. It is neither passed to
    // saveToken nor used to log in.
    val result = call("auth_newPassword", params(msg.phone, msg.password, msg.phoneHash, msg.code), ::parseBistroToken).toState()
    emitState { current ->
        current.copy(
            changePasswordBistro = result
        )
    }
    emitState { it.changePasswordFinished() }
}

private suspend fun StateHolder.verifyBistroPhone(msg: LoginMsg.VerifyBistroPhone, call: Api) {
    if (state().verifyPhone is State.Loading) return

    emitState(S.verifyPhone % State.Loading)
    // The Boolean result is mapped by hand: a failure becomes State.Failure, and any answer, true
    // or false, becomes State.Content.
    val registerPhone = call("auth_validatePhone", params(msg.phone), ::parseBoolean)

    emitState { it.copy(
            verifyPhone = when (registerPhone) {
                is Result.Failure -> State.Failure(registerPhone.value)
                is Result.Success -> State.Content(registerPhone.value)
            }
    ) }
    emitState { it.verifyPhoneFinished() }
}

private suspend fun StateHolder.sendVerifySms(msg: LoginMsg.SendVerifySms, call: Api) {
    if (state().sendVerifySms is State.Loading) return

    emitState(S.sendVerifySms % State.Loading)
    // The recaptcha token is forwarded with the phone, and the returned string is stored as
    // content.
    val sendSms = call("auth_sendSMS", params(msg.phone, msg.recaptchaToken), ::parseString)

    emitState { it.copy(
            sendVerifySms = when (sendSms) {
                is Result.Failure -> State.Failure(sendSms.value)
                is Result.Success -> State.Content(sendSms.value)
            }
    ) }
    emitState { it.sendSmsFinished() }
}

private suspend fun StateHolder.loginBistro(msg: LoginMsg.LogInBistro, deviceID: DeviceID,
    call: Api, saveToken: (Token) -> Unit, context: Context
) {
    if (state().session != null && state().session !is State.Failure<*>) return
    emitState(S.session % State.Loading)

    // Follows the same two-step chain as loginFB, but authenticates with phone, password and
    // recaptcha token.
    val bistroLogin = call("auth_login", params(msg.phone, msg.password, msg.recaptchaToken), ::parseBistroToken).let { result ->
        when (result) {
            is Result.Failure -> result
            is Result.Success -> {
                val token = result.value
                saveToken(token)
                call("customer_getInfo", params(1, deviceID.value), (::parseSession % token))
            }
        }
    }

    loginFinished(bistroLogin, context)
}

private suspend fun StateHolder.loginPokec( msg: LoginMsg.LogInPokec,
deviceID: DeviceID, call: Api, saveToken: (Token) -> Unit, context: Context) {
    if (state().session != null && state().session !is State.Failure<*>) return
    emitState(S.session % State.Loading)

    // Follows the same two-step chain, exchanging the external access token for a token via
    // parsePokecToken.
    val azetProfile = call("customer_getAzetUserHash", params(msg.accessToken), ::parsePokecToken).let { result ->
        when (result) {
            is Result.Failure -> result
            is Result.Success -> {
                val pokecToken = result.value // Success
                saveToken(pokecToken)
                call("customer_getInfo", params(1, deviceID.value), (::parseSession % pokecToken))
            }
        }
    }

    loginFinished(azetProfile, context)
}

private fun StateHolder.logout() {
    // The cart is reloaded only after the state has been switched to logged out.
    emitState { it.loggedOut() }
    send(CartMsg.LoadCart)
}

private fun StateHolder.resetSessionError() {
    // Acts only on a failed session, so a Loading or live session is left untouched.
    val sessionState = state().session
    if (sessionState is State.Failure<*>) {
        emitState { it.sessionErrorReset() }
    }
}

private fun StateHolder.updateAzetToken(accessToken: String) {
    // For example, if the active session's token is Token.Azet, it is replaced with one wrapping
    // the new access token. With any other token, or no session, nothing changes.
    val token = state().session?.valueOrNull?.token

    if (token is Token.Azet) {
        emitState(activeSession.token, Token.Azet(accessToken))
    }
}

private fun StateHolder.loginFinished(
    profileResult: Result<BistroError, Session>,
    context: Context
) {
    // adjustLogin is called from inside the state-update lambda, and only for a successful
    // profile.
    emitState { current ->
        if (profileResult is Result.Success) {
            context.adjustLogin()
        }

        // affiliateGiftInfo and submitBKRating are cleared on both success and failure. On success
        // an existing order gets customerInfo and paymentCards rebuilt from the new user and
        // token, while ageAgreed is kept. A missing order stays null, and on failure the order is
        // left as it was.
        current.copy(
            affiliateGiftInfo = emptyMap(),
            submitBKRating = emptyMap(),
            session = profileResult.toState(),
            order = when (profileResult) {
                is Result.Failure -> current.order
                is Result.Success -> current.order?.let { order ->
                    order.copy(
                        customerInfo = profileResult.value.user.toCheckoutUser(profileResult.value.token),
                        paymentCards = profileResult.value.user.paymentCards.toCheckoutPayment(order.restaurant),
                        ageAgreed = order.ageAgreed
                    )
                }
            }
        )
    }
}

/**
 * Only an explicit false counts as denial. If the preferences or the Crashlytics entry are
 * missing, get yields null, null == false is false, and the user data is sent.
 */
fun Context.logUserToCrashlytics(user: UserData? = null) {
    val grantedPermissions = preferences.loadGrantedPermissions()
    val isPermissionDeniedForFirebaseCrashlytics = grantedPermissions?.listOfAnalytics
        ?.get(AnalyticsPermissionVendors.FirebaseCrashlytics.id) == false

    if (isPermissionDeniedForFirebaseCrashlytics) {
        resetUserInCrashlytics()
    } else {
        // The user id is set only when a phone exists. With a null user the keys become "Unlogged"
        // but the previous user id is kept.
        user?.phone?.let { phoneNumber -> FirebaseCrashlytics.getInstance().setUserId(phoneNumber) }
        FirebaseCrashlytics.getInstance().setCustomKey("Email", user?.email ?: "Unlogged")
        FirebaseCrashlytics.getInstance().setCustomKey("Phone", user?.phone ?: "Unlogged")
        FirebaseCrashlytics.getInstance().setCustomKey("Name", user?.let{
            // First and last name are joined with the default ", " separator. If both are null the
            // result is an empty string, not "Unlogged".
            listOfNotNull(it.firstName, it.lastName).joinToString()
        } ?: "Unlogged" )
    }
}

/**
 * Overwrites the user id and all three keys with "GDPR", so values set earlier by
 * logUserToCrashlytics are replaced.
 */
fun resetUserInCrashlytics() {
    FirebaseCrashlytics.getInstance().setUserId("GDPR")
    FirebaseCrashlytics.getInstance().setCustomKey("Email", "GDPR")
    FirebaseCrashlytics.getInstance().setCustomKey("Phone", "GDPR")
    FirebaseCrashlytics.getInstance().setCustomKey("Name", "GDPR")
}
