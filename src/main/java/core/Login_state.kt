/*
 * Holds the login handler's answer parsers and the AppState changes it emits after a request.
 * Token parsers wrap the answer's string in the kind of token the login used. The other functions
 * each clear one field or, for logout, everything tied to the user.
 */
package core

import api.toSession
import app.AppState
import model.CheckoutPaymentType
import model.CheckoutUser
import model.Session
import model.Token
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.bool
import sk.evlenex.bistro.bistroapi.string

// Parsers and state changes of the login handler (core/Login.kt).

internal fun parseSession(token: Token, json: Json): Session = toSession(token, json)

/**
 * The answer, read as a string, becomes the token unchanged.
 */
internal fun parseBistroToken(json: Json): Token = Token.Bistro(json.string)

internal fun parseFacebookToken(json: Json): Token = Token.Facebook(json.string)

internal fun parsePokecToken(json: Json): Token = Token.Pokec(json.string)

/**
 * Shared parsers for answers that are a bare boolean or string.
 */
internal fun parseBoolean(json: Json): Boolean = json.bool

internal fun parseString(json: Json): String = json.string

// Each answer is emitted first and then cleared, so screens see it once and a repeated request
// starts from a clean state.

internal fun AppState.validatePhoneCodeFinished() = copy(validatePhoneCode = null)

/**
 * Only that request's field is cleared; the session and other answers stay.
 */
internal fun AppState.registerFinished() = copy(registerBistro = null)

internal fun AppState.changePasswordFinished() = copy(changePasswordBistro = null)

internal fun AppState.verifyPhoneFinished() = copy(verifyPhone = null)

internal fun AppState.sendSmsFinished() = copy(sendVerifySms = null)

/**
 * A failed registration leaves no session loading, so a later login may start.
 */
internal fun AppState.registerFailed() = copy(session = null)

/**
 * Same change as registerFailed, used after a session error.
 */
internal fun AppState.sessionErrorReset() = copy(session = null)

/**
 * The session and what belonged to the user go; an open order stays but is no longer the user's:
 * no contact data, no saved cards (a saved card choice falls back to cash).
 */
internal fun AppState.loggedOut() = copy(
    session = null,
    logoutUser = null,
    affiliateInfo = null,
    coupons = null,
    scpVouchers = null,
    affiliateGiftInfo = emptyMap(),
    order = order?.let { order ->
        order.copy(
            customerInfo = CheckoutUser(),
            paymentCards = order.paymentCards.copy(
                paymentCards = emptyList(),
                selectedType = order.paymentCards.selectedType
                    .takeUnless { it is CheckoutPaymentType.ComfortPay } ?: CheckoutPaymentType.Cash
            )
        )
    }
)
