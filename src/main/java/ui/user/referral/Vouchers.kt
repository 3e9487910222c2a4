/*
 * Shows the user's vouchers in a Compose activity: Content reads the coupons state, asks for it
 * while it is missing, and then shows a spinner, the voucher pages or a failure snackbar. When
 * loaded, a TabRow and a HorizontalPager share one PagerState. Tapping a tab animates the pager,
 * and the highlighted tab follows the pager's current page. Each page lists coupons through
 * activeCouponItems and CouponItem. The isActive flag decides whether a coupon's code is a
 * tap-to-copy button or plain grey text. startVouchers opens the screen from any Context.
 */
package ui.user.referral

import analytics.trackEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.BistroError
import app.send
import common.BaseActivityWithCompose
import common.getMessage
import common.string
import core.logic.ReferralMsg
import core.model.Coupon
import core.model.Coupons
import functional.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.BistroTheme
import ui.common.Divider
import ui.common.Toolbar
import ui.dateFormat

/**
 * Activity whose whole UI is Content. The two list composables are members so the pager can call
 * them directly.
 */
class Vouchers : BaseActivityWithCompose() {

    /**
     * HorizontalPager and rememberPagerState need the ExperimentalFoundationApi opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content() {
        // Content recomposes when this slice of the state changes. Null means nothing has been
        // loaded or requested yet.
        val coupons = selectState { it.coupons }
        // This scope is tied to this composition. The tab click handlers use it to run the
        // suspending pager scroll.
        val coroutineScope = rememberCoroutineScope()
        // Remembered so the same snackbar host survives recompositions while a failure is shown.
        val scaffoldState = remember { SnackbarHostState() }
        val ctx = LocalContext.current

        // Only a null slice triggers the request. Once the slice holds Loading, Content or
        // Failure, it is not sent from here again.
        if (coupons == null) send(ReferralMsg.GetCoupons)

        Column(Modifier) {
            // The back action also records an analytics event after leaving the screen.
            Toolbar(
                stringResource(id = R.string.vouchers_title),
                backClick = {
                    onBackPressed()
                    trackEvent("VouchersBack")
                }
            )

            Box(modifier = Modifier) {
                // The else branch also covers null, so the screen under the toolbar stays blank
                // until the request puts the state into Loading.
                when (coupons) {
                    is State.Loading -> {
                        // The outer box fills the screen so the spinner can be centred in the
                        // whole area, not just in the box's own size.
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            CircularProgressIndicator(Modifier.align(Alignment.Center))
                        }
                    }
                    is State.Content -> {
                        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

                            Image(
                                ImageVector.vectorResource(id = R.drawable.img_vouchers),
                                "",
                                modifier = Modifier
                                    .height(180.dp)
                                    .padding(16.dp)
                            )

                            // Tab titles come from resources. Their order fixes the page order:
                            // index 0 is active, index 1 is historical.
                            val tabs = listOf(
                                stringResource(R.string.vouchers_active),
                                stringResource(R.string.vouchers_historical),
                            )

                            // The page count is read from the titles list, so the pager always has
                            // exactly as many pages as there are tabs, which here is two.
                            val pagerState = rememberPagerState(pageCount = { tabs.size })

                            Column(Modifier) {
                                // The selected tab is taken from the pager's current page, so
                                // swiping the pager also moves the tab highlight.
                                TabRow(
                                    selectedTabIndex = pagerState.currentPage,
                                    backgroundColor = colorResource(id = R.color.background),
                                    contentColor = colorResource(id = R.color.primary),
                                ) {
                                    tabs.tabs(pagerState, coroutineScope)
                                }
                                // The lambda receives the page index. Index 0 shows active coupons
                                // and any other index shows the historical ones.
                                HorizontalPager(state = pagerState) {
                                    // After the when check, coupons is smart-cast to Content here,
                                    // so value is the loaded Coupons object.
                                    val page = coupons.value
                                    if (it == 0) {
                                        ActiveCoupons(page.activeCartRuleCodes)
                                    } else {
                                        InActiveCoupons(coupons = page.historicalCartRuleCodes)
                                    }
                                }
                            }
                        }
                    }
                    is State.Failure -> {
                        // The host sits at the bottom of the box, under the toolbar. It only shows
                        // what showFailure puts into scaffoldState.
                        SnackbarHost(
                            hostState = scaffoldState,
                            modifier = Modifier.align(Alignment.BottomCenter)
                        )
                        // With the key Unit, the effect runs once each time the Failure branch
                        // enters composition. It suspends until the snackbar is dismissed, and it
                        // is cancelled if the state leaves Failure.
                        LaunchedEffect(Unit) { showFailure<Coupons>(scaffoldState, state = coupons, ctx) }
                    }
                    else -> {} //ignored
                }
            }
        }
    }

    /**
     * Shared by both pages. An empty list shows the empty message instead of the list, and
     * isActive is passed down to every row.
     */
    @Composable
    fun ActiveCoupons(coupons: List<Coupon>, isActive: Boolean = true) {
        if (coupons.isEmpty()) {
            EmptyCouponsList()
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                activeCouponItems(coupons, isActive)
            }
        }
    }

    /**
     * Same layout as the active list, but with isActive false. That greys the icon and shows codes
     * as plain text with no copy action.
     */
    @Composable
    fun InActiveCoupons(coupons: List<Coupon>) = ActiveCoupons(coupons = coupons, isActive = false)

}

/**
 * One voucher card. It shows the creation date, then the name and optional shop, then the used
 * date or the expiry date, then the code.
 */
@Composable
fun CouponItem(coupon: Coupon, isLast: Boolean, isActive: Boolean) {
    // The card has no bottom padding. The spacing below comes only from the divider's top padding,
    // on the last row only.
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
            // The voucher icon is tinted with the primary colour for active coupons and the
            // lighter colour for historical ones.
            Image(
                modifier = Modifier.padding(top = 4.dp, end = 6.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_voucher),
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
                // The shop line is left out when shopName is null.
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
        // A used date takes priority over the expiry date. If both are null, no date line is
        // shown.
        if (coupon.dateUsed != null) {
            // The used date is read again here for the text. The empty-string fallback only
            // applies if that second read returns null.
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
            // This branch is reached only when dateUsed is null. A coupon with no validUntil then
            // shows no expiry line.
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
            // Historical codes are plain text in the lighter colour. Only active codes get the
            // copy button.
            if (!isActive) {
                Text(
                    text = coupon.code,
                    color = colorResource(id = R.color.on_surface_lighter),
                    fontSize = 20.sp
                )
            } else {
                // The context is read here during composition, because the onClick lambda below is
                // not composable and cannot read LocalContext.
                val context = LocalContext.current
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
        // Only the row the list marks as last gets a divider under it. Other rows sit right after
        // one another.
        if (isLast) {
            Divider(modifier = Modifier.padding(top = 16.dp))
        }
    }
}

/**
 * A tappable code with a copy icon. The caller decides what the tap does.
 */
@Composable
private fun CouponCode(text: String, onClick: () -> Unit) {
    // The clip comes before clickable, so the primary-coloured ripple is drawn inside the small
    // rounded shape.
    Surface(
        modifier = Modifier
            .clip(MaterialTheme.shapes.small)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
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
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_copy),
                contentDescription = ""
            )
        }
    }
}

/**
 * Fills the space it is given and centres the message, so an empty page shows one centred line of
 * text.
 */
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
 * Puts the content on the clipboard as plain text. The title becomes the ClipData label, not the
 * copied text.
 */
fun Context.saveToCliboard(title: String, content: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText(title, content)
    )
}

/**
 * Preview only. It renders a code button with a sample code and a no-op click.
 */
@Preview
@Composable
fun CouponPreview() {
    BistroTheme {
        CouponCode(text = "ABCKDF", {})
    }
}

/**
 * Starts Vouchers with an explicit intent that has no extras. The screen loads its own data on
 * first composition.
 */
fun Context.startVouchers() {
    val intent = Intent(this, Vouchers::class.java)
    startActivity(intent)
}

/**
 * One row per coupon; only the last row draws the divider below it.
 */
fun LazyListScope.activeCouponItems(coupons: List<Coupon>, isActive: Boolean) {
    // A row counts as last when its index equals lastIndex. With three coupons, only index 2 gets
    // the divider. With one coupon, index 0 does.
    itemsIndexed(coupons) { index, coupon ->
        CouponItem(coupon = coupon, isLast = index == coupons.lastIndex, isActive = isActive)
    }
}

/**
 * A tab per title; tapping one scrolls the pager to its page.
 */
@Composable
fun List<String>.tabs(pagerState: PagerState, coroutineScope: CoroutineScope) {
    // Each title's list index is its page number. With the two titles above, index 1 scrolls to
    // the historical page.
    forEachIndexed { index, title ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
            text = { Text(title, fontSize = 14.sp) },
            selectedContentColor = colorResource(id = R.color.primary),
            unselectedContentColor = colorResource(id = R.color.on_background_lighter)
        )
    }
}

/**
 * Shows the failure's message in the snackbar; any other state shows nothing.
 */
suspend fun <V> showFailure(snackbarHostState: SnackbarHostState, state: State<BistroError, V>?, context: Context) {
    // Any state that is not Failure, null included, returns at once without suspending. For a
    // failure, the call suspends until the snackbar goes away.
    if (state is State.Failure) snackbarHostState.showSnackbar(state.value.getMessage(context))
}
