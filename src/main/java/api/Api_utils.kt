/*
 * Builds request inputs and reads error replies for the mobile API. It holds the server URL
 * builders for each environment and a coroutine bridge over OkHttp's callback-based Call. It also
 * builds a JSON user-context string chosen by token subtype and a comma-joined parameter list.
 * bistroApiError turns a parsed error body into a BistroError subtype by its numeric code, and the
 * predicate helpers and the variableSymbol extension below then inspect those subtypes.
 */
package api

import core.model.DsaError
import model.DeviceID
import model.LogoutUserData
import model.Token
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import shared.text
import sk.evlenex.bistro.R
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.int
import sk.evlenex.bistro.bistroapi.list
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullList
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * API version
 */
const val bistroApiVersion = "6.1"

/**
 * Production server url, set correct language
 */
fun productionServer(lang: String?) = "https://api.service.example/mobile/${bistroApiVersion}/${lang.orEmpty()}?debug=0"

/**
 * Alpha server url, set correct language
 */
fun alphaServer(lang: String?) = "https://api.service-alpha.example/mobile/${bistroApiVersion}/${lang.orEmpty()}?debug=0"

/**
 * Beta server url, set correct language
 */
fun betaServer(lang: String?) = "https://api.service-beta.example/mobile/${bistroApiVersion}/${lang.orEmpty()}?debug=0"

/**
 * Copies the varargs into a List, which is the shape toJsonArray accepts.
 */
fun params(vararg params: Any?): List<Any?> =
    params.toList()

/**
 * Suspends until the call completes, cancels the call when the coroutine is cancelled
 */
suspend fun Call.await(): Response {
    // The continuation resumes once, either with the Response or with the IOException. The
    // Response comes back unclosed, so closing its body is up to the caller.
    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
            }

            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }
        })

        // If the coroutine is cancelled, the OkHttp call is cancelled too, so the request stops
        // instead of running on. A callback that arrives after that is ignored by the
        // already-cancelled continuation.
        continuation.invokeOnCancellation {
            cancel()
        }
    }
}

/**
 * The userType depends on the token subtype: Bistro is 4, Facebook is 2, and Pokec and Azet are
 * both 1. Azet sends the fixed userHash "0" instead of its token value. dev_type is 1 in every
 * case.
 */
internal fun userData(token: Token?, deviceID: DeviceID): String = when (token) {
    is Token.Bistro -> """{"userType":4,"dev_id":"${deviceID.value}","userHash":"${token.value}","dev_type":1}"""
    is Token.Facebook -> """{"userType":2,"dev_id":"${deviceID.value}","userHash":"${token.value}","dev_type":1}"""
    is Token.Pokec -> """{"userType":1,"dev_id":"${deviceID.value}","userHash":"${token.value}","dev_type":1}"""
    is Token.Azet -> """{"userType":1,"dev_id":"${deviceID.value}","userHash":"0","dev_type":1}"""
    // A missing token is treated like Unlogged: userType 0 and no userHash field at all.
    null, is Token.Unlogged -> """{"userType":0,"dev_id":"${deviceID.value}","dev_type":1}"""
}

/**
 * Joins the elements with commas but adds no surrounding brackets, so the result is the inside of
 * a JSON array. For example, "a", "", "{\"x\":1}", 5 and null become "a","",{"x":1},5,null.
 */
fun toJsonArray(list: List<Any?>): String = list
    .joinToString(",") {
        when {
            // Non-empty strings are quoted and escaped by Gson. A string starting with '{' is
            // passed through raw as an already serialized JSON object, and every other value uses
            // toString.
            it is String && it.isNotEmpty() && !it.startsWith('{') -> Gson().toJson(it)
            it is String && it.isEmpty() -> "\"\""
            else -> it.toString()
        }
    }

/**
 * The branches are checked in order, and the first matching code wins. Both userInvalidHash and
 * userLogout give LogoutUser. Codes that get their own subtype here are not ErrorCode, so
 * isErrorCode never matches them. Unknown codes fall through to ErrorCode, which carries the url,
 * the postBody and the raw json.
 */
internal fun bistroApiError(json: Json, url: String, postBody: String): BistroError {
    val code = json["code"].int
    return when {
        code == ErrorCodes.updateApplication.code -> {
            BistroError.UpdateApplication(
                json["message"].string
            )
        }

        code == ErrorCodes.userInvalidHash.code -> {
            BistroError.LogoutUser(
                LogoutUserData(
                title = json["title"].nullString,
                message = json["message"].nullString
            ))
        }

        code == ErrorCodes.userLogout.code -> {
            BistroError.LogoutUser(
                LogoutUserData(
                title = json["title"].nullString,
                message = json["message"].nullString
            ))
        }

        // The data.url field must be present as a string, while variable_symbol may be missing.
        code == ErrorCodes.paymentRedirect.code -> {
            BistroError.PaymentRedirect(
                redirect = json["data"]["url"].string,
                variableSymbol = json["data"]["variable_symbol"].nullString
            )
        }
        // Each item of data is read as a string to form the list of invalid field names.
        code == ErrorCodes.checkoutInvalidData.code -> {
            BistroError.CheckoutInvalidData(
                invalidFields = json["data"].mapItems(Json::string),
            )
        }
        code == ErrorCodes.blockedUser.code -> {
            // If reading message as a string throws, the reply falls back to the generic
            // ErrorCode, so a malformed blocked-user reply is still reported.
            try {
                BistroError.BlockedUser(
                    json["message"].string
                )
            } catch (ex: Exception) {
                BistroError.ErrorCode(
                    url = url,
                    postBody = postBody,
                    json = json.toString(),
                    code = code,
                    title = json["title"].nullString,
                    message = json["message"].nullString,
                    variableSymbol = json["data"]["variable_symbol"].nullString
                )
            }
        }

        code == ErrorCodes.customerInvalidData.code -> {
            try {
                val data = json["data"].list
                // Only the first entry of data is inspected. An entry such as "address2_street"
                // gives InvalidAddress(true), one containing "address1" gives
                // InvalidAddress(false), and anything else gives ErrorCode.
                val addressLine = data[0].string

                when {
                    addressLine.contains("address1") -> BistroError.InvalidAddress(false)
                    addressLine.contains("address2") -> BistroError.InvalidAddress(true)
                    else -> BistroError.ErrorCode(
                        url = url,
                        postBody = postBody,
                        json = json.toString(),
                        code = code,
                        title = json["title"].nullString,
                        message = json["message"].nullString,
                        variableSymbol = json["data"]["variable_symbol"].nullString
                    )
                }
            } catch (ex: Exception) {
                // This branch is reached when any exception is thrown while reading data, for
                // example when data is not a list.
                BistroError.ErrorCode(
                    url = url,
                    postBody = postBody,
                    json = json.toString(),
                    code = code,
                    title = json["title"].nullString,
                    message = json["message"].nullString,
                    variableSymbol = json["data"]["variable_symbol"].nullString
                )
            }
        }

        code == ErrorCodes.checkoutGooglePay3DS.code -> {
            // Unlike the blockedUser branch, nothing here catches a failure to read html, so that
            // exception leaves bistroApiError.
            val html = json["data"]["html"].string

            BistroError.GooglePay3DSecure(
                html3DSecure = html,
                variableSymbol = json["data"]["variable_symbol"].nullString
            )
        }

        // The title comes from a local string resource, not from the reply. Each entry must have a
        // message and a property, and a missing data list yields an empty list.
        code == ErrorCodes.dsaReport.code -> BistroError.DsaErrorMessage(
            errorMessage = text(R.string.dsa_send_error_title),
            data = json["data"].nullList?.map { json ->
                DsaError(
                    message = json["message"].string,
                    property = json["property"].string
                )
            }.orEmpty()
        )

        else -> BistroError.ErrorCode(
            url = url,
            postBody = postBody,
            json = json.toString(),
            code = code,
            title = json["title"].nullString,
            message = json["message"].nullString,
            variableSymbol = json["data"]["variable_symbol"].nullString
        )
    }
}

/**
 * Extract invalid fields if error is [BistroError.CheckoutInvalidData], otherwise null
 */
fun checkoutInvalidData(e: BistroError): List<String>? =
    when (e) {
        is BistroError.CheckoutInvalidData -> e.invalidFields
        else -> null
    }

/**
 * Returns true if this exception is http 401
 */
fun isHttp401(e: BistroError): Boolean =
    when (e) {
        is BistroError.Http -> when (val httpError = e.e) {
            is HttpError.BadResponse -> httpError.code == 401
            else -> false
        }
        else -> false
    }

/**
 * Returns true if this exception is [code] error
 */
fun BistroError.isErrorCode(code: ErrorCodes): Boolean =
    when (this) {
        is BistroError.ErrorCode -> code.code == this.code
        else -> false
    }

/**
 * Returns true if this exception is one of [code] errors
 */
fun BistroError.isErrorCode(vararg code: ErrorCodes): Boolean =
    when (this) {
        is BistroError.ErrorCode -> code.any { it.code == this.code }
        else -> false
    }

/**
 * Returns true if this exception is http 666
 */
fun isAgeNotVerified(e: BistroError): Boolean =
    when (e) {
        is BistroError.Http -> when (val httpError = e.e) {
            is HttpError.BadResponse -> httpError.code == 666
            else -> false
        }

        else -> false
    }

/**
 * Get variable symbol if bistro error has one
 */
val BistroError.variableSymbol: String? get() =
    when (this) {
        is BistroError.ErrorCode -> variableSymbol
        is BistroError.GooglePay3DSecure -> variableSymbol
        is BistroError.PaymentRedirect -> variableSymbol
        else -> null
    }

/**
 * Unlike the mobile servers above, these REST hosts carry no version or language and end with a
 * slash, ready for relative paths.
 */
fun alphaRestServer() = "https://rest.service-alpha.example/"

fun betaRestServer() = "https://rest.service-beta.example/"

/**
 * Returns the given URL unchanged.
 */
fun customServer(url: String) = url

/**
 * Production REST host, same shape as the alpha and beta hosts.
 */
fun productionRestServer() = "https://rest.service.example/"
