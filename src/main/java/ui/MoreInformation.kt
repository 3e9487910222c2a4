/*
 * Shows a screen whose main area is MoreInformationContent and whose bottom sheet holds a title
 * and three entries that open the user suggestion flow. The login flag comes from the launching
 * intent and is passed to the content together with the shared sheet state and coroutine scope.
 * Each entry first calls startUserSuggestion with an opener, then collapses the sheet in a
 * launched coroutine, because collapse is a suspending call. The sheet starts collapsed and has a
 * peek height of zero, so nothing of it shows while collapsed.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.BaseActivityWithCompose
import kotlinx.coroutines.launch
import sk.evlenex.bistro.R

class MoreInformation : BaseActivityWithCompose() {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        // This scope is tied to the composition, so collapse coroutines launched from it are
        // cancelled if the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // A missing extra yields false, so the content is shown as if the user were not logged in.
        val isLogged = intent.getBooleanExtra(
            "MORE_INFROMATION_ISLOGGED", false
        )
        // The state is built with the current density and the Collapsed value; this is the sheet
        // state that the content and every entry act on.
        val scaffoldState =
            rememberBottomSheetScaffoldState(bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current))

        BottomSheetScaffold(
            content = { MoreInformationContent(scaffoldState, isLogged, coroutineScope) },
            scaffoldState = scaffoldState,
            sheetContent = {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(id = R.color.white))
                        .padding(bottom = 16.dp)
                ) {
                    // The title row has a fixed height of 56dp, and its 16dp padding sits inside
                    // that height.
                    Text(
                        text = stringResource(id = R.string.profile_suggestion_report_title),
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth()
                            .padding(16.dp),
                        fontSize = 13.sp,
                        color = colorResource(id = R.color.on_background)
                    )
                    // The bug entry passes a new Bug() instance, while the other two entries pass
                    // Tip without constructing it.
                    itemDrawable(
                        icon = R.drawable.ic_profile_bug,
                        label = stringResource(id = R.string.profile_suggestion_report_bug),
                        onClick = {
                            startUserSuggestion(
                                context = this@MoreInformation,
                                startsWith = UserSuggestionOpener.Bug()
                            )
                            coroutineScope.launch {
                                // This runs after startUserSuggestion has returned, so the sheet
                                // is collapsed only after the suggestion flow has been started.
                                scaffoldState.bottomSheetState.collapse()
                            }
                        }
                    )
                    itemDrawable(
                        icon = R.drawable.ic_profile_suggestion_tip,
                        label = stringResource(id = R.string.profile_suggestion_tip),
                        onClick = {
                            startUserSuggestion(
                                context = this@MoreInformation,
                                startsWith = UserSuggestionOpener.Tip
                            )
                            coroutineScope.launch {
                                scaffoldState.bottomSheetState.collapse()
                            }
                        }
                    )
                    // This entry passes the same Tip opener as the entry above it, so both start
                    // the suggestion flow the same way and differ only in icon and label.
                    itemDrawable(
                        icon = R.drawable.ic_customer_support,
                        label = stringResource(id = R.string.profile_customer_support_title),
                        onClick = {
                            startUserSuggestion(
                                context = this@MoreInformation,
                                startsWith = UserSuggestionOpener.Tip
                            )
                            coroutineScope.launch {
                                scaffoldState.bottomSheetState.collapse()
                            }
                        }
                    )
                }
            },
            sheetPeekHeight = 0.dp
        )
    }
}
