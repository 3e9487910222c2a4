/*
 * Reacts to the result of sending a DSA report; a null or non-failure state does nothing. On
 * failure it shows the error's snackbar and writes each server-reported field message into the
 * matching DsaUI field. It then moves focus to moreInfo, name or email when the first recognized
 * field is one of them.
 */
package ui.restaurant_compose

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.ui.focus.FocusRequester
import api.BistroError
import functional.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.text

internal fun handleDsaReportState(sendDsaReport: State<BistroError, Unit>?, scope: CoroutineScope, snackbarHostState: SnackbarHostState, context: Context, model: DsaUI, moreInfo: FocusRequester, name: FocusRequester, email: FocusRequester) {
    sendDsaReport?.let {
        if (it is State.Failure) {
            // A failure carrying any other error type gives null here, so no snackbar text, field
            // errors or focus change follow.
            val error = it.value as? BistroError.DsaErrorMessage

            // A coroutine is launched because showSnackbar suspends until dismissed, so the field
            // errors below are set without waiting.
            scope.launch {
                showDsaErrorSnackbar(error, snackbarHostState, context)
            }

            // Unknown property names are ignored; a property repeated in data keeps its last
            // message.
            error?.data?.forEach {
                when (it.property) {
                    "idCategory" -> model.category.error.value = text(it.message)
                    "idReason" -> model.reason.error.value = text(it.message)
                    "refId" -> model.product.error.value = text(it.message)
                    "info" -> model.moreInfo.error.value = text(it.message)
                    "name" -> model.name.error.value = text(it.message)
                    "email" -> model.email.error.value = text(it.message)
                }
            }

            // Only the first recognized property decides focus; for data [idCategory, email],
            // nothing is focused because idCategory comes first and has no focus target.
            when (
                error?.data?.firstOrNull {
                    it.property in listOf(
                        "idCategory",
                        "idReason",
                        "refId",
                        "info",
                        "name",
                        "email"
                    )
                }?.property
            ) {
                "info" -> moreInfo.requestFocus()
                "name" -> name.requestFocus()
                "email" -> email.requestFocus()
            }
        }
    }
}
