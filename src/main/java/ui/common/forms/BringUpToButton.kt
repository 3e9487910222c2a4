/*
 * Asks for a zero-width rectangle from the top down to the stored height plus the button height,
 * so the button below can scroll into view.
 */
package ui.common.forms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

@OptIn(ExperimentalFoundationApi::class)
suspend fun BringIntoViewRequester.bringUpToButton(height: MutableState<Float>, buttonHeight: Float) = bringIntoView(Rect(
    0f,
    0f,
    0f,
    height.value + buttonHeight))
