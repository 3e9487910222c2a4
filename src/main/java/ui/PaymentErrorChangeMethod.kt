package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import common.clearTop

private const val RUN_VERIFY = "_run_verify"

/**
 * Casts to Activity, so a non-Activity context makes this throw.
 */
fun Context.startPaymentErrorChangeMethod(canVerify: Boolean) {
    (this as Activity).startActivity(Intent(this, PaymentErrorChangeMethod::class.java)
        .also { it.putExtra(RUN_VERIFY, canVerify) }.clearTop()
    )
}
