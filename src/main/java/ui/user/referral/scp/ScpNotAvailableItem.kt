/*
 * Renders a single button that sends the user to the home screen when vouchers are unavailable;
 * UnavailableCard builds the holder and calls its invoke for lazy list use.
 */
package ui.user.referral.scp

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import sk.evlenex.bistro.R
import ui.common.bistroButtonWithText

internal class ScpNotAvailableItem(private val context: Context) {

    @Composable
    operator fun LazyItemScope.invoke() {
        bistroButtonWithText(
            text = stringResource(R.string.scp_not_available_continue),
            onClick = StartHomeAction(context)
        )
    }
}

@Composable
internal fun LazyItemScope.UnavailableCard(context: Context) = with(ScpNotAvailableItem(context)) { invoke() }
