/*
 * Renders the voucher card for the item at an index into the held list; an index outside the list
 * throws.
 */
package ui.user.referral.scp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import core.model.ScpVoucher

class VoucherItemContent(private val items: List<ScpVoucher>) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        ScpVoucherCard(items[index])
    }

}
