/*
 * Opens the voucher terms screen with the vouchers' terms text, then records a terms-click
 * analytics event.
 */
package ui.user.referral.scp

import analytics.trackEvent
import android.content.Context
import core.model.ScpVouchers

internal class OpenVouchersTermsAction(
    private val context: Context,
    private val vouchers: ScpVouchers
) : () -> Unit {

    override fun invoke() {
        context.startScpTerms(vouchers.terms)
        context.trackEvent("StampCardTermsClick")
    }
}
