/*
 * Opens the vouchers' search link through the deeplink handler and logs a click event; searchUrl
 * must be non-null or the !! throws.
 */
package ui.user.referral.scp

import analytics.trackEvent
import android.content.Context
import android.net.Uri
import core.model.ScpVouchers
import scheme.handleDeeplinkNew

internal class ShowAllVouchersAction(
    private val context: Context,
    private val vouchers: ScpVouchers
) : () -> Unit {

    override fun invoke() {
        handleDeeplinkNew(context, vouchers.searchUrl!!, Uri.parse(vouchers.searchUrl))
        context.trackEvent("StampCardShowAllButtonClick")
    }
}
