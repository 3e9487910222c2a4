/*
 * A file-private callable that renders the courier-rating label in bold, white, centred 15sp text.
 */
package ui.user.orders

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

private class RatingResultText(
    private val rated: Boolean,
) {
  @Composable
  operator fun invoke() {
    Text(
        text =
            stringResource(
                if (rated) R.string.tracking_order_courier_rating_thanks else R.string.tracking_order_courier_rating_send),
        color = colorResource(R.color.white),
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
  }
}
