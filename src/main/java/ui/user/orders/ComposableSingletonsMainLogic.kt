/*
 * Two fixed composable lambdas, stored as vals in an object so each is created once and shared by
 * every caller: a grey hint text for rating the courier and a back-arrow icon.
 */
package ui.user.orders

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

internal object ComposableSingletonsMainLogic {
  /**
   * Content only, with no layout modifier, so the caller decides where the 14sp charcoal_50 hint
   * sits.
   */
  val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.tracking_order_courier_rating_hint),
            color = colorResource(R.color.charcoal_50),
            fontSize = 14.sp)
      }

  /**
   * Padding comes before size, so the icon takes 52 by 48dp in layout. The 1.4 scale only affects
   * drawing, so the arrow appears about 67dp wide (48 × 1.4) without changing its measured size. A
   * null contentDescription means accessibility services do not announce it.
   */
  val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector =
                ImageVector.vectorResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier =
                Modifier.padding(start = 4.dp)
                    .size(48.dp)
                    .scale(1.4f),
            tint = colorResource(id = R.color.on_primary))
      }
}
