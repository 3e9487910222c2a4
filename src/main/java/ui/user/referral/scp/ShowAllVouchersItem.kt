/*
 * Renders the secondary button that leads to all voucher restaurants, inset 54dp on each side and
 * otherwise full width. A click runs ShowAllVouchersAction, which opens the vouchers' search link,
 * so the vouchers given to SearchCard need a non-null searchUrl. SearchCard builds the holder and
 * calls its LazyItemScope invoke.
 */
package ui.user.referral.scp

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import core.model.ScpVouchers
import sk.evlenex.bistro.R
import ui.common.bistroSecondaryButtonWithText

internal class ShowAllVouchersItem(private val context: Context, private val vouchers: ScpVouchers) {

    @Composable
    operator fun LazyItemScope.invoke() {
        bistroSecondaryButtonWithText(
            text = stringResource(R.string.scp_vouchers_restaurants_button),
            modifier = Modifier
                .padding(horizontal = 54.dp)
                .fillMaxWidth(),
            onClick = ShowAllVouchersAction(context, vouchers)
        )
    }

}

@Composable
internal fun LazyItemScope.SearchCard(context: Context, vouchers: ScpVouchers) = with(ShowAllVouchersItem(context, vouchers)) { invoke() }
