/*
 * A Compose preview that renders one CouponItem with a sample coupon whose three dates are all
 * now, with the flags true and false.
 */
package ui.user.referral

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import core.model.Coupon

import java.util.Date

@Preview
@Composable
fun VouchersPreview() {
    CouponItem(coupon = Coupon(
        Date(), "Bistro opspravedlnenie", "Bistro restika asd asd asd asd asd asd asd asd asd asd asdas", "DFSDFDSSS", Date(), Date()
    ), true, false)
}
