package ui.user.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.string
import core.model.Coupon
import sk.evlenex.bistro.R
import ui.common.BistroTheme
import ui.common.Divider
import ui.dateFormat

@Composable
fun CouponItem(coupon: Coupon, isLast: Boolean, isActive: Boolean) {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.surface))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(
                id = R.string.vouchers_voucher_created,
                coupon.dateCreated.dateFormat
            ),
            color = colorResource(id = R.color.on_surface_lighter),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                modifier = Modifier.padding(top = 4.dp, end = 6.dp),
                imageVector = vectorResource(id = R.drawable.ic_voucher),
                contentDescription = "",
                colorFilter = ColorFilter.tint(
                    colorResource(
                        id = if (isActive)
                            R.color.primary
                        else
                            R.color.on_surface_lighter
                    )
                )
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = coupon.name,
                    color = colorResource(id = R.color.on_surface),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // When shopName is null the line is left out entirely rather than shown blank.
                coupon.shopName?.let {
                    Text(
                        text = it,
                        color = colorResource(id = R.color.on_surface_lighter),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // A used coupon shows its redemption date instead of the expiry, so a coupon that has both
        // never shows validUntil.
        if (coupon.dateUsed != null) {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(
                    id = R.string.vouchers_voucher_date_of_used,
                    coupon.dateUsed?.dateFormat ?: ""
                ),
                color = colorResource(id = R.color.on_surface),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            // An unused coupon with no validUntil gets no date line at all, and the code block
            // follows straight after the shop row.
            coupon.validUntil?.let {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(
                        id = R.string.vouchers_voucher_valid_until,
                        it.dateFormat
                    ),
                    color = colorResource(id = R.color.on_surface),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Column(
            modifier = Modifier.padding(top = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inactive coupons show the code as plain grey text with no click handler, so only
            // active coupons can be copied.
            if (!isActive) {
                Text(
                    text = coupon.code,
                    color = colorResource(id = R.color.on_surface_lighter),
                    fontSize = 20.sp
                )
            } else {
                // The context is read here, in composable scope, because a CompositionLocal cannot
                // be read inside the non-composable onClick lambda.
                val context = LocalContext.current
                // The clip is set before the toast is shown, so the confirmation appears only
                // after the copy call has returned.
                CouponCode(
                    text = coupon.code,
                    onClick = {
                        context.saveToCliboard(
                            string(context, R.string.vouchers_voucher_copy_clipboard),
                            coupon.code,
                        )
                        Toast.makeText(
                            context,
                            string(context, R.string.vouchers_voucher_copy_clipboard_saved),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
            }
        }
        // Only the item flagged isLast draws a divider, below its code. Other items are separated
        // by their top padding alone.
        if (isLast) {
            Divider(modifier = Modifier.padding(top = 16.dp))
        }
    }
}

@Composable
private fun CouponCode(text: String, onClick: () -> Unit) {
    // clip comes before clickable so the ripple is drawn inside the small rounded shape and does
    // not spill past its corners.
    Surface(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    color = colorResource(id = R.color.primary)
                ),
                onClick = onClick
            ),
        color = Color.Transparent
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = colorResource(id = R.color.primary),
                fontSize = 20.sp
            )
            Image(
                modifier = Modifier.padding(start = 4.dp),
                imageVector = vectorResource(id = R.drawable.ic_copy),
                contentDescription = ""
            )
        }
    }
}

@Composable
fun EmptyCouponsList() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.vouchers_empty),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The title becomes the ClipData label, not the pasted text. Only content is pasted, and it
 * replaces whatever primary clip was set before.
 */
fun Context.saveToCliboard(title: String, content: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText(title, content)
    )
}

@Preview
@Composable
fun CouponPreview() {
    BistroTheme {
        // Renders only the copy chip, with a no-op click, inside the app theme.
        CouponCode(text = "ABCKDF", {})
    }
}

fun Context.startVouchers() {
    // Only the target class is set, and no extras are passed to Vouchers.
    val intent = Intent(this, Vouchers::class.java)
    startActivity(intent)
}
