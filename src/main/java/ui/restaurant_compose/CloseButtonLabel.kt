/*
 * Defines a composable that shows the localized close caption as bold, centered, white 15sp text.
 */
package ui.restaurant_compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import sk.evlenex.bistro.R

/**
 * It has no receiver, so it fits any plain composable slot rather than only a Row.
 */
internal val CloseButtonLabel: @Composable () -> Unit = {
  Text(
    stringResource(R.string.button_close),
    color = colorResource(id = R.color.white),
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
  )
}
