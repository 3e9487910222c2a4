/*
 * Turns a BistroError into side effects and user-facing text. handleError passes most failure
 * kinds to logCrash, masking the login post body, sends app messages for update and logout cases,
 * and returns the same error. getTitle and getMessage both put the caller's custom text first.
 * After that, getTitle falls back to server titles or null, and getMessage to server messages or
 * string resources. shouldShowUnExceptedDialog decides whether the generic unexpected-error dialog
 * applies, and showUnExceptedDialog builds it so that dismissing it opens a bug suggestion with
 * the serialized error. The non-extension wrappers take the error as a plain parameter.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import api.BistroError
import api.ErrorCodes
import api.HttpError
import app.logCrash
import app.send
import app.toJson
import core.Msg
import sk.evlenex.bistro.R.string
import sk.evlenex.bistro.databinding.UnexceptedDialogBinding
import ui.UserSuggestionOpener
import ui.startUserSuggestion

/**
 * Connection problems, timeouts and any kind not listed below cause no side effect, so the
 * function is safe to call on every error before displaying it.
 */
fun BistroError.handleError(): BistroError {
    // Post bodies of login requests are masked in crash logs
    val maskedPostBody = "xxx xxx"
    when (this) {
        is BistroError.ErrorCode -> {
            // The url must equal auth_login exactly for its post body to be masked; every other
            // url logs the body as sent.
            val postBody = if (url != "auth_login") postBody else maskedPostBody
            logCrash(Throwable("Error Code -> Url: $url; PostBody: $postBody; Body: $json"))
        }
        is BistroError.Http -> when (val e = e) {
            is HttpError.BadResponse -> {
                // BadResponse and Other are logged with identical text, so the fields are copied
                // into locals only to build that message.
                val url = e.url
                val postBody = if (e.url != "auth_login") e.postbody else maskedPostBody
                val code = e.code
                val headers = e.headers
                val problem = e.problem
                val body = e.body
                logCrash(Throwable("Server Error -> Url: $url PostBody: $postBody; Code: $code; Headers: $headers; Problem: $problem; Body: $body"))
            }
            is HttpError.ConnectionProblem -> Unit
            is HttpError.Other -> {
                val url = e.url
                val postBody = if (e.url != "auth_login") e.postbody else maskedPostBody
                val code = e.code
                val headers = e.headers
                val problem = e.problem
                val body = e.body
                logCrash(Throwable("Server Error -> Url: $url PostBody: $postBody; Code: $code; Headers: $headers; Problem: $problem; Body: $body"))
            }
            is HttpError.Timeout -> Unit
        }
        is BistroError.Parsing -> {
            val postBody = if (url != "auth_login") postBody else maskedPostBody
            logCrash(Throwable("Parsing Error -> Url: $url; PostBody: $postBody; Body: $json; Problem: $e"))
        }
        is BistroError.Backpressure -> logCrash(Throwable(message))
        is BistroError.UpdateApplication -> send(Msg.UpdateApplication(message))
        is BistroError.LogoutUser -> send(Msg.LogoutUserDialog(data))
        else -> Unit
    }
    // Returning the receiver lets callers chain, for example
    // error.handleError().getMessage(context).
    return this
}

/**
 * Connection problems and timeouts return null even when customText is given. Example: CartErrors
 * whose first error has title X and no customText gives X, while an empty or null errors list
 * gives null.
 */
fun BistroError.getTitle(customText: String? = null): String? {
    return when (this) {
        is BistroError.CartErrors -> {
            customText ?: this.errors?.firstOrNull()?.title
        }
        is BistroError.ErrorCode -> {
            customText ?: title
        }
        is BistroError.Http -> when (e) {
            is HttpError.ConnectionProblem -> null
            is HttpError.Timeout -> null
            is HttpError.BadResponse, is HttpError.Other -> customText
        }
        is BistroError.Parsing -> customText
        else -> customText
    }
}

/**
 * Always returns non-null text. customText wins in every case except connection problems and
 * timeouts, which always use their own resource strings.
 */
fun BistroError.getMessage(context: Context, customText: String? = null): String {
    return when (this) {
        is BistroError.CartErrors -> {
            if (customText == null) {
                // A null or blank first message fails takeIf, so the generic parsing-error string
                // is used instead.
                errors?.firstOrNull()?.message.takeIf { it.isNullOrBlank().not() } ?: context.string(string.error_parsing)
            } else customText
        }
        is BistroError.ErrorCode -> {
            if (customText == null) {
                // Example: an ErrorCode with message set to spaces and no customText returns the
                // error_parsing string.
                message.takeIf { it.isNullOrBlank().not() } ?: context.string(string.error_parsing)
            } else customText
        }
        is BistroError.Http -> when (e) {
            is HttpError.ConnectionProblem -> context.string(string.error_connection_problem)
            is HttpError.Timeout -> context.string(string.error_timeout)
            is HttpError.BadResponse, is HttpError.Other -> customText ?: context.string(string.error_parsing)
        }
        is BistroError.Parsing -> customText ?: context.string(string.error_parsing)
        else -> customText ?: context.string(string.error_parsing)
    }
}

/**
 * Plain-argument form of the extension, usable where a two-parameter function is expected.
 */
fun getMessage(error: BistroError, context: Context) = error.getMessage(context)

/**
 * Title and description are fixed resource strings regardless of the error kind; the error itself
 * only reaches the bug suggestion, serialized with toJson together with the optional additional
 * text.
 */
fun BistroError.showUnExceptedDialog(context: Context, additional: String? = null): AlertDialog {
    val binding = UnexceptedDialogBinding.inflate(LayoutInflater.from(context))
    binding.unexceptedDialogTitle.text = binding.string(string.error_dialog_unexpected_title)
    binding.unexceptedDialogMessage.text = binding.string(string.error_dialog_unexpected_desc)
    return context.dialog(
            contentView = binding.root,
            positiveText = context.string(string.error_dialog_unexpected_positive),
            onDismiss = {
                context.startUserSuggestion(UserSuggestionOpener.Bug(this.toJson(), additional))
            }
    )
}

/**
 * Both this function and the extension compile to a static method taking BistroError, Context and
 * String, so the distinct JVM name keeps their signatures from clashing.
 */
@JvmName("showUnExceptedDialogOf")
fun showUnExceptedDialog(error: BistroError, context: Context, additional: String? = null) =
    error.showUnExceptedDialog(context, additional)

/**
 * True for BadResponse and Other HTTP failures, parsing errors, and error codes missing from
 * ErrorCodes. False for connection problems, timeouts, known codes and every other kind.
 */
fun BistroError.shouldShowUnExceptedDialog() = when (this) {
    is BistroError.Http -> when (e) {
        is HttpError.BadResponse,
        is HttpError.Other -> true
        is HttpError.ConnectionProblem,
        is HttpError.Timeout -> false
    }
    is BistroError.ErrorCode -> ErrorCodes.values().map { it.code }.contains(code).not()
    is BistroError.Parsing -> true
    else -> false
}

/**
 * Renamed on the JVM for the same signature clash as showUnExceptedDialogOf.
 */
@JvmName("shouldShowUnExceptedDialogOf")
fun shouldShowUnExceptedDialog(error: BistroError) = error.shouldShowUnExceptedDialog()
