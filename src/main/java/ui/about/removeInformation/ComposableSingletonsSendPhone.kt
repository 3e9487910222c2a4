/*
 * Keeps one reusable composable lambda that draws a single-line, 13sp label in the lighter
 * on-background color.
 */
package ui.about.removeInformation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

internal object ComposableSingletonsSendPhone {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.remove_user_phone_edittext_label), color = colorResource(R.color.on_background_lighter), fontSize = 13.sp, maxLines = 1)
    }
}
