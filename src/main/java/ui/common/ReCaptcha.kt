/*
 * Runs a reCAPTCHA check from an Activity: the client is initialised with the app's key, the given
 * action runs on the returned handle, and the token goes to onSuccess.
 */
package ui.common

import android.app.Activity
import app.logCrash
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import common.string
import sk.evlenex.bistro.R

fun Activity.reCaptcha(
    type: String,
    onSuccess: (str: String) -> Unit,
    onFailure: (e: Throwable) -> Unit
) {
    Recaptcha.getClient(this).init(string(R.string.recaptcha_api_key)).addOnSuccessListener { handle ->
        Recaptcha.getClient(this)
            .execute(handle, RecaptchaAction(type))
            .addOnSuccessListener { tokenResponse ->
                tokenResponse.tokenResult.ifEmpty { null }?.let { token ->
                    onSuccess(token)
                }
                // The handle is closed only after a successful execute.
                Recaptcha.getClient(this).close(handle)
            }.addOnFailureListener(onFailure)
    }.addOnFailureListener {
        // Init failures are logged and passed to onFailure.
        logCrash("ReCaptcha init: ${it.message}")
        onFailure(it)
    }
}
