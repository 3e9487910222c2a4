/*
 * Composable that shows the card_remember_title string resource as a dialog title through
 * dialogTitle.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import sk.evlenex.bistro.R

import ui.common.dialogTitle

@Composable
fun PaymentErrorChangeTitle() {
    dialogTitle(text = stringResource(R.string.card_remember_title))
}
