/*
 * Shows a toolbar over two swipeable tabs, vouchers and how-to, and requests the vouchers once
 * when the screen appears. Tab clicks and the voucher page's callback both scroll the one shared
 * pager state. The page index picks the tab title, the analytics event name and the page content,
 * so those three must stay in the same order.
 */
package ui.user.referral.scp

import android.content.Context
import android.content.Intent
import analytics.trackEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.send
import core.logic.ReferralMsg
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import model.Session
import sk.evlenex.bistro.R
import ui.common.Toolbar
import java.util.Locale

@Composable
fun ContentWithUserSession(session: Session, onBack: () -> Unit) {
	Column {
		Toolbar(stringResource(R.string.profile_scp), onBack = onBack)
		// Keyed on Unit, so the request is sent once when this composable enters composition, not
		// on each recomposition.
		LaunchedEffect(Unit){
			send(ReferralMsg.GetScpVouchers)
		}
		val tabTitles = listOf(stringResource(R.string.scp_tab_vouchers), stringResource(R.string.scp_tab_howto))
		// Indices line up with tabTitles: reaching page 0 logs the first name, and page 1 logs the
		// second.
		val tabEvents = listOf("StampCardRewardTabClick", "StampCardHowToEarnTabClick")
		// The page count comes from the title list, so a new tab also needs a matching event name
		// and a when branch.
		val state = rememberPagerState(pageCount = { tabTitles.size })
		val coroutineScope = rememberCoroutineScope()
		val context = LocalContext.current
		LaunchedEffect(state) {
			// Skip the initial page value; only track tab changes
			snapshotFlow { state.currentPage }
				.drop(1)
				.collect { context.trackEvent(tabEvents[state.currentPage]) }
		}
		Column (modifier = Modifier.background(colorResource(R.color.white))) {
			TabRow(
				selectedTabIndex = state.currentPage,
				backgroundColor = colorResource(R.color.primary),
				contentColor = colorResource(R.color.white),
				tabs = {
					tabTitles.forEachIndexed { index, title ->
						Tab(
							selected = state.currentPage == index,
							onClick = { coroutineScope.launch { state.animateScrollToPage(index) } },
							text = {
								Text(
									title.uppercase(Locale.ROOT),
									fontSize = 13.sp,
									fontWeight = FontWeight.Bold
								)
							},
							selectedContentColor = colorResource(R.color.white),
							unselectedContentColor = colorResource(R.color.white).copy(alpha = .55f)
						)
					}
				}
			)
			// The when has no else branch, so a page index other than 0 or 1 renders nothing.
			HorizontalPager(state = state) { page ->
				when(page) {
					// The callback given to UserVouchers animates the pager to the how-to page,
					// index 1.
					0 -> UserVouchers(session.user.isScpProgram) {
						coroutineScope.launch { state.animateScrollToPage(1) }
					}
					1 -> ScpHowItWorks()
				}
			}
		}
	}
}
/**
 * Opens the ScpVouchers activity with an explicit intent that carries no extras.
 */
fun Context.startScpVouchers() = startActivity(Intent(this, ScpVouchers::class.java))
