/*
 * Renders a text button that opens the voucher terms and logs the click through
 * OpenVouchersTermsAction. The action is built on each composition from the context and vouchers
 * held here, and FooterCard is the lazy list entry point.
 */
package ui.user.referral.scp

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import core.model.ScpVouchers
import sk.evlenex.bistro.R

internal class ShowTermsButtonItem(private val context: Context, private val vouchers: ScpVouchers) {

    @Composable
    operator fun LazyItemScope.invoke() {
        TextButton(onClick = OpenVouchersTermsAction(context, vouchers)) {
            Text(text = stringResource(id = R.string.scp_vouchers_terms_button))
        }
    }
}

@Composable
internal fun LazyItemScope.FooterCard(context: Context, vouchers: ScpVouchers) = with(ShowTermsButtonItem(context, vouchers)) { invoke() }
