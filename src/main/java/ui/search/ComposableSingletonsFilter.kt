/*
 * Keeps two composable lambdas in a singleton object, so each lambda instance is created once and
 * reused across compositions instead of being rebuilt. One is an empty lazy-list item body; the
 * other draws a loading state, a spinner beside a loading label.
 */
package ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

internal object ComposableSingletonsFilter {
    /**
     * Emits no UI, so any lazy item that uses it takes no visible content.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit =
        { }

    /**
     * Draws a 20dp spinner with a 2dp stroke and the bold 15sp loading label, both white, centered
     * as one group with 8dp between them.
     */
    val lambda2: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = colorResource(R.color.white),
                strokeWidth = 2.dp
            )
            Text(
                text = stringResource(id = R.string.filter_new_confirm_button_loading),
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(R.color.white),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}
