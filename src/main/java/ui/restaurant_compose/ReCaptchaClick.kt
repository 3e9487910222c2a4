/*
 * Handles the DSA report submit click. Once the model validates, it runs a reCaptcha check for the
 * "dsa/report" action. On success it sends a SendDsaReport message built from the model's trimmed
 * text fields, its selections and the value handed to the success callback. On failure it shows a
 * snackbar in the given coroutine scope and logs the error message as a crash.
 */
package ui.restaurant_compose

import androidx.compose.material.SnackbarHostState

import app.logCrash
import app.send

import common.string

import core.Msg
import core.model.DsaRefType
import core.model.DsaReport
import core.model.ReasonId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import sk.evlenex.bistro.R

import ui.common.reCaptcha

internal class ReCaptchaClick(
private val model: DsaUI,
private val detail: DsaDetail,
private val sefId: Long?,
private val scope: CoroutineScope,
private val snackbarHostState: SnackbarHostState
) : Function0<Unit> {
    override fun invoke() {
        // When validation fails, nothing is sent and no reCaptcha check runs.
        if (model.validate()) {
    detail.reCaptcha(
    "dsa/report",
    {
        // With no category chosen the report type defaults to SHOP, and with no reason chosen the
        // reason id defaults to 0.
        val type = model.category.invoke()?.refType ?: DsaRefType.SHOP
        val reason = model.reason.invoke()?.idReason ?: ReasonId(0)
        send(
            Msg.SendDsaReport(
                DsaReport(
                type,
                reason,
                // use restaurant SEF id (cast to int) when no product is selected
                model.product.invoke()?.idProduct ?: sefId?.toInt() ?: 0,
                model.moreInfo.invoke().trim(),
                model.name.invoke().trim(),
                model.email.invoke().trim(),
                it
            )
        )
        )
    },
    {
        scope.launch {
            // connection failures get a localized message, a missing message falls back to a generic one
            snackbarHostState.showSnackbar(
                it.message?.let {
                if (it.contains("Failed to connect")) detail.string(R.string.error_connection_problem)
                    else it
                }
                ?: detail.string(R.string.recaptch_error)
            )
        }

        // The crash log runs right away, not inside the launched coroutine, so it is written
        // before the snackbar appears.
        logCrash("ReCaptcha: ${it.message}")
    }
    )
        }
    }
}
