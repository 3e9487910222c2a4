/*
 * Composable that shows the card_remember_text string resource through the shared
 * dialogDescription style.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import sk.evlenex.bistro.R

import ui.common.dialogDescription

@Composable
fun PaymentErrorChangeDescription() {
    dialogDescription(text = stringResource(R.string.card_remember_text))
}
