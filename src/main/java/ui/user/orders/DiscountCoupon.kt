/*
 * Renders the body of a discount-coupon dialog: an icon, the title, text and conditions with HTML
 * markup stripped, the coupon code in a rounded pill, and a button that copies the code.
 * DiscountCoupon lays these out in a scrollable column and passes the code both to
 * CouponCodeRounded for display and to the DiscountCouponButton click handler for copying. Closing
 * goes through the caller's dismissDialog callback. It is called on a tap anywhere on the column,
 * or after the code is copied and a toast is shown.
 */
package ui.user.orders

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import sk.evlenex.bistro.R
import ui.common.BImage

@Composable
fun DiscountCoupon(
    code: String,
    title: String,
    text: String,
    conditions: String,
    dismissDialog: () -> Unit
) {
    // These are read during composition because the button's click lambda runs later, outside
    // composition, where CompositionLocals cannot be read.
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // The clickable comes before padding, so the 16dp margin also dismisses on tap. The Button
    // handles its own clicks, so pressing it does not trigger this handler; its lambda calls
    // dismissDialog itself.
    Column(
        Modifier
            .background(colorResource(id = R.color.surface))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .wrapContentHeight(align = Alignment.CenterVertically)
            .clickable { dismissDialog() }
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        BImage(
            modifier = Modifier.padding(bottom = 25.dp),
            painter = painterResource(id = R.drawable.ic_discount_coupon)
        )

        // fromHtml(...).toString() keeps only the plain characters, so tags are removed and
        // entities decoded but no styling survives. For example, "<b>10%</b> off" shows as "10%
        // off", and the bold here comes from fontWeight, not from the markup.
        Text(
            text = HtmlCompat.fromHtml(title, FROM_HTML_MODE_LEGACY).toString(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 40.dp, vertical = 12.dp)
        )

        Text(
            text = HtmlCompat.fromHtml(text, FROM_HTML_MODE_LEGACY).toString(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 30.dp),
        )

        Text(
            text = HtmlCompat.fromHtml(conditions, FROM_HTML_MODE_LEGACY).toString(),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 20.dp),
        )

        // width(IntrinsicSize.Max) sizes this column to its widest child's intrinsic width, and
        // both children fill that width. As a result, the pill and the button share one width, set
        // by the longer of the code text (plus 16dp padding each side) or the button label.
        Column(
            Modifier
                .width(IntrinsicSize.Max)
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CouponCodeRounded(
                modifier = Modifier
                    .padding(top = 25.dp, bottom = 14.dp),
                couponCode = code
            )

            // The code is copied before the toast and the dismissal, so the clipboard is filled
            // even though the dialog closes right away.
            DiscountCouponButton(
                onClickButton = {
                    clipboardManager.setText(AnnotatedString(code))
                    Toast.makeText(context, context.getString(R.string.clipboard_text_insert), Toast.LENGTH_SHORT).show()
                    dismissDialog()
                }
            )
        }
    }
}

@Composable
fun DiscountCouponButton(onClickButton: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The 23dp corner radius is half of the 46dp height, which gives fully round ends,
        // matching the code pill above.
        Button(
            onClick = onClickButton,
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(23.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.secondary)),
            content = {
                Text(
                    text = stringResource(id = R.string.copy_button_desc),
                    color = colorResource(id = R.color.surface),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )
            }
        )
    }
}

@Composable
fun CouponCodeRounded(couponCode: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(23.dp),
        color = colorResource(id = R.color.mozzarella)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            contentAlignment = Alignment.Center
        ) {
            // With one line and ellipsis, a long code may appear cut off here. The button still
            // copies the full string, because it uses the code parameter, not the displayed text.
            Text(
                text = couponCode,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.primary),
                fontSize = 25.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
