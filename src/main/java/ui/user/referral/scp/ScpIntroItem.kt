/*
 * Draws the intro item at the top of the voucher list: a fixed-size illustration above a centered
 * caption whose text depends on whether vouchers are available. ScpIntroItem holds only that flag.
 * Its composable invoke is an extension on LazyItemScope, so it can only run inside a lazy list
 * item. HowItWorksCard is the entry point that builds the holder and calls invoke through with.
 */
package ui.user.referral.scp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

internal class ScpIntroItem(private val isScpAvailable: Boolean) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painterResource(R.drawable.scp_list_image),
                contentDescription = null,
                modifier = Modifier.size(width = 250.dp, height = 180.dp)
            )
            // True picks the intro text and false the not-available message; both share the
            // lighter color and the 13sp centered style.
            Text(
                text = stringResource(if (isScpAvailable) R.string.scp_vouchers_intro else R.string.scp_not_available_msg),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.on_background_lighter),
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
internal fun LazyItemScope.HowItWorksCard(isScpAvailable: Boolean) = with(ScpIntroItem(isScpAvailable)) { invoke() }
