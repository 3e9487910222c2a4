/*
 * Holds one composable row content that is built once as a val in an object and reused rather than
 * recreated on each recomposition.
 */
package ui.user.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

internal object ComposableSingletonsDiscountCoupon {
  /**
   * Typed as a RowScope extension so it fits any slot declared `RowScope.() -> Unit`. It draws the
   * discount coupon label as bold, white, centred 15sp text with 16dp padding on each side.
   */
  val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.discount_coupon_button),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.white),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
      }
}
