/*
 * Renders the stamp-card voucher screen as a scrolling list built from one vouchers state read
 * through selectState. UserVouchers picks which cards appear from the availability flag and that
 * state, and reports a Failure state through a snackbar. Each voucher becomes a ScpVoucherCard
 * showing the restaurant logo, name, location and up to ten stamp images. Below these, a card
 * shows either a copyable code with a discount button, or an optional warning or suggestion with
 * an another-stamp button. Both buttons open the same restaurant detail screen through one
 * remembered lambda and log different analytics events.
 */
package ui.user.referral.scp

import analytics.trackEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.S
import app.scpVouchers
import coil.compose.AsyncImage
import common.getMessage
import common.mutable
import core.model.ScpVoucher
import core.model.ScpVoucherCode
import functional.getValueOrNull
import functional.isLoading
import functional.State
import model.RestaurantId
import model.RestaurantLocality
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.asyncImageVector
import ui.common.bistroButton
import ui.dateFormat
import ui.restaurant_compose.startRestaurantDetailCompose
import kotlinx.coroutines.delay

// Dotted outline made of small circles stamped along the path.
private val dottedStroke = Stroke(
    width = 2f,
    pathEffect = PathEffect.stampedPathEffect(
        shape = Path().apply {
            // Each stamp is a 9 by 9 pixel circle. With advance 30, a circle is placed every 30
            // pixels along the outline, so a 300-pixel edge carries about ten dots, and Rotate
            // turns each circle to follow the curve.
            addOval(Rect(Offset(0f, 0f), Size(9f, 9f)))
        },
        advance = 30f,
        phase = 0f,
        style = StampedPathEffectStyle.Rotate,
    ),
)

/**
 * Builds the list in a fixed order, with the how-it-works card always first. Next comes either the
 * unavailable card alone or, when stamp cards are available, a loading card while loading. Once a
 * value exists, it adds the header, the vouchers or an empty card, the optional search section and
 * the footer.
 */
@Composable
fun UserVouchers(
    isScpAvailable: Boolean,
    goToHowItWorks: () -> Unit,
) {
    val context = LocalContext.current
    // The list and the snackbar below are both derived from this one value, so any change to it
    // rebuilds both.
    val scpVouchersState = selectState(S.scpVouchers.get)
    // The host is remembered so it survives recomposition; a fresh SnackbarHostState on each pass
    // would lose a snackbar that is being shown.
    val snackbarHostState = remember { SnackbarHostState() }

    // The Box lets the snackbar host sit over the list, aligned to the bottom center.
    Box {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 8.dp,
                vertical = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                HowItWorksCard(isScpAvailable)
            }
            // When stamp cards are unavailable, the voucher state is never read for the list, so
            // no loading, voucher or search cards appear. A Failure still raises the snackbar
            // below, since that check ignores the flag.
            if (!isScpAvailable) {
                item {
                    UnavailableCard(context = context)
                }
            } else {
                if (scpVouchersState.isLoading()) {
                    item {
                        LoadingCard()
                    }
                }
                // Every card in this block needs a loaded value; without one, the list holds only
                // the how-it-works card and possibly the loading card.
                scpVouchersState?.getValueOrNull()?.let { scpVouchers ->

                    item {
                        VouchersHeader()
                    }

                    // Example: three vouchers give three cards in list order, while an empty list
                    // gives EmptyVouchersCard instead.
                    if (scpVouchers.vouchers.isNotEmpty()) {
                        items(scpVouchers.vouchers) { scpVoucher ->
                            ScpVoucherCard(voucher = scpVoucher)
                        }
                    }
                    if (scpVouchers.vouchers.isEmpty()) {
                        item {
                            EmptyVouchersCard()
                        }
                    }
                    // The search section appears only when searchUrl is set. Its header is added
                    // only when voucher cards come before it, so an empty list goes straight from
                    // the empty card to SearchCard.
                    if (scpVouchers.searchUrl != null) {
                        if (scpVouchers.vouchers.isNotEmpty()) {
                            item { SearchHeader() }
                        }
                        item { SearchCard(context, scpVouchers) }
                    }
                    // The footer is always the last item whenever a value is loaded, whether or
                    // not the search section is present.
                    scpVouchersState?.getValueOrNull()?.let { scpVouchers ->
                        item { FooterCard(context, scpVouchers) }
                    }
                }
            }
        }
        // Only a Failure yields a value here; any other state leaves the snackbar host out of the
        // composition.
        val scpVouchersFailureValue = (scpVouchersState as? State.Failure)?.value
        if (scpVouchersFailureValue != null) {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
            // Keyed on Unit, the effect runs once when this branch enters composition, so a
            // Failure that lasts across recompositions shows one snackbar. A changed failure value
            // alone does not show a new one; the state must leave Failure and fail again.
            LaunchedEffect(Unit) {
                snackbarHostState.showSnackbar(scpVouchersFailureValue.getMessage(context))
            }
        }
    }
}

/**
 * Lays out one voucher on a tinted rounded box; the lower part depends on whether the voucher
 * carries a code.
 */
@Composable
internal fun ScpVoucherCard(voucher: ScpVoucher) {
    val context = LocalContext.current

    Box(
        modifier = Modifier.background(
            color = colorResource(R.color.mozzarella_tint_2),
            shape = RoundedCornerShape(3.dp),
        ),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ScpVoucherRestaurantLogo(voucher.resLogo)
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = voucher.resName,
                    color = colorResource(R.color.on_background),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = voucher.resLocation,
                    color = colorResource(R.color.on_background_lighter),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // At most ten stamps are drawn: with fourteen, the first ten appear and the rest
                // are dropped, and with none the row is empty.
                voucher.stamps.take(10).forEach { stamp ->
                    AsyncImage(
                        model = asyncImageVector(stamp),
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                    )
                }
            }
            // Remembered per voucher and context, this lambda is rebuilt when the card shows a
            // different voucher. Both the discount button and the "another stamp" button use it.
            val startRestaurant = remember(voucher, context) { {
                // The voucher supplies the id, sef name and display name, and the locality is
                // always passed as Unknown.
                context.startRestaurantDetailCompose(
                    RestaurantId(voucher.resId, voucher.sefName),
                    voucher.resName,
                    RestaurantLocality.Unknown,
                )
            } }
            // With a code, the card shows only VoucherCode. Without one, it shows at most one
            // message followed by the another-stamp button.
            if (voucher.code != null) {
                VoucherCode(voucher.code, startRestaurant)
            } else {
                // The warning takes precedence: when both warning and suggestion are set, only the
                // red warning is shown.
                if (voucher.warning != null) {
                    Text(
                        text = voucher.warning,
                        color = colorResource(R.color.red),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                } else if (voucher.suggestion != null) {
                    Text(
                        text = voucher.suggestion,
                        color = colorResource(R.color.on_background),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // This button appears whenever there is no code, even when neither message is set;
                // it opens the restaurant before logging its event.
                TextButton(
                    onClick = {
                        startRestaurant()
                        context.trackEvent("StampCardAnotherStampButtonClick")
                    }
                ) {
                    StampCardAnotherText()
                }
            }
        }
    }
}

/**
 * Shows the code in a dotted pill that copies it on tap, then a reward and expiry line, then a
 * button that calls onClick before logging the discount click.
 */
@Composable
private fun VoucherCode(code: ScpVoucherCode, onClick: () -> Unit) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val color = colorResource(R.color.primary)
        // codeCopied drives both the pill text and the reset effect below; setting it to true on a
        // copy starts the three-second timer.
        val codeCopied = mutable(false)
        val context = LocalContext.current

        // Show the "copied" label for a few seconds, then the code again.
        LaunchedEffect(codeCopied.value) {
            // The effect restarts on each change of the flag and does nothing when the flag turns
            // false. A second copy while the flag is still true leaves the key unchanged, so the
            // running timer is not restarted.
            if (codeCopied.value) {
                delay(3000)
                codeCopied.value = false
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp)
                .clip(shape = RoundedCornerShape(64f))
                .clickable {
                    // The as? cast yields null rather than throwing when the service is missing or
                    // of another type, and a null value leads to the error toast instead of a
                    // copy.
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboardManager?.let {
                        it.setPrimaryClip(
                            ClipData.newPlainText(
                                context.getString(R.string.scp_vouchers_card_code_clip),
                                code.code,
                            )
                        )
                        // The let block ends in an assignment and so returns Unit, not null, which
                        // means the toast after ?: runs only when the clipboard manager is null.
                        codeCopied.value = true
                    } ?: Toast.makeText(
                        context,
                        context.getString(R.string.scp_vouchers_card_code_clip_error),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                .drawBehind {
                    // The 64-pixel corner radius matches the 64f clip shape above, so the dotted
                    // outline follows the clipped, clickable area.
                    drawRoundRect(
                        color = color,
                        cornerRadius = CornerRadius(64.0f, 64.0f),
                        style = dottedStroke
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                text = if (codeCopied.value) {
                    stringResource(R.string.scp_vouchers_card_code_clip_copy)
                } else code.code,
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            // The icon is aligned to the end of the Box independently of the centered text, so the
            // two are placed in the same space without a shared row.
            Icon(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = "",
                tint = colorResource(R.color.on_background_lighter)
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Example: a reward of 5 renders as "5 €"; the euro sign is fixed and not taken from a
            // resource.
            Text(
                text = "${code.reward} €",
                color = color,
                fontSize = 12.sp,
            )
            Text(
                text = "|",
                color = colorResource(R.color.on_background_lighter),
                fontSize = 12.sp,
            )
            // A null validUntil is passed to the format as an empty string, so the label still
            // shows, just without a date.
            Text(
                text = stringResource(R.string.scp_vouchers_card_valid_until,
                    code.validUntil?.dateFormat ?: ""),
                color = colorResource(R.color.on_background_lighter),
                fontSize = 12.sp,
            )
        }
        bistroButton(
            { Text(text = stringResource(R.string.scp_vouchers_card_button)) },
        ) {
            // onClick runs before the event is logged, the same order the another-stamp button
            // uses.
            onClick()
            context.trackEvent("StampCardDiscountButtonClick")
        }
    }
}

@Composable
private fun ScpVoucherRestaurantLogo(logo: String) {
    // The logo sits inside a 72 dp rounded tile, and the 1 dp padding leaves a thin band of the
    // tile color around the image.
    Surface(
        modifier = Modifier.size(72.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.mozzarella),
    ) {
        val context = LocalContext.current

        AsyncImage(
            model = asyncImageVector(logo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp)
                .clip(RoundedCornerShape(8.dp)),
        )
    }
}
