package ui.user.referral

import analytics.trackEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.send
import common.BaseActivityWithCompose
import core.logic.ReferralMsg
import core.model.Coupon
import core.model.Coupons
import functional.State
import shared.selectState
import sk.evlenex.bistro.R
import ui.common.Toolbar

class Vouchers : BaseActivityWithCompose() {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Content() {
        val coupons = selectState { it.coupons }
        val coroutineScope = rememberCoroutineScope()
        val scaffoldState = remember { SnackbarHostState() }
        val ctx = LocalContext.current

        // Null means coupons were never requested. This sends on every recomposition until the
        // store replaces null, after which the when branch takes over.
        if (coupons == null) send(ReferralMsg.GetCoupons)

        Column(Modifier) {
            Toolbar(
                stringResource(id = R.string.vouchers_title),
                backClick = {
                    onBackPressed()
                    trackEvent("VouchersBack")
                }
            )

            Box(modifier = Modifier) {
                when (coupons) {
                    is State.Loading -> {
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

                            val tabs = listOf(
                                stringResource(R.string.vouchers_active),
                                stringResource(R.string.vouchers_historical),
                            )

                            // Remembered inside the Content branch, so going to Loading and back
                            // starts again on page 0.
                            val pagerState = rememberPagerState()

                            Column(Modifier) {
                                // The selected tab follows the pager's current page, so swiping
                                // also moves the tab indicator.
                                TabRow(
                                    selectedTabIndex = pagerState.currentPage,
                                    backgroundColor = colorResource(id = R.color.background),
                                    contentColor = colorResource(id = R.color.primary),
                                ) {
                                    tabs.tabs(pagerState, coroutineScope)
                                }
                                // Page count comes from the tabs list, so adding a tab adds a
                                // pager page.
                                HorizontalPager(pageCount = tabs.size, state = pagerState) {
                                    val page = coupons.value
                                    // Page 0 is active coupons and any other page is historical.
                                    // This must match the order of the tabs list.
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
                        // The snackbar host exists only in the Failure branch, so showFailure
                        // needs it composed in the same pass.
                        SnackbarHost(
                            hostState = scaffoldState,
                            modifier = Modifier.align(Alignment.BottomCenter)
                        )
                        // Keyed on Unit, so the snackbar shows once each time the Failure branch
                        // is entered. A different failure while still in Failure does not show
                        // again.
                        LaunchedEffect(Unit) { showFailure<Coupons>(scaffoldState, state = coupons, ctx) }
                    }
                    else -> {} //ignored
                }
            }
        }
    }

    @Composable
    fun ActiveCoupons(coupons: List<Coupon>, isActive: Boolean = true) {
        // An empty list shows the empty placeholder instead of a blank LazyColumn.
        if (coupons.isEmpty()) {
            EmptyCouponsList()
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                activeCouponItems(coupons, isActive)
            }
        }
    }

    /**
     * Uses the same layout as active coupons, with isActive false for the item rendering.
     */
    @Composable
    fun InActiveCoupons(coupons: List<Coupon>) = ActiveCoupons(coupons = coupons, isActive = false)

}
