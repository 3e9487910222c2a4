/*
 * Makes a modifier clickable with no press indication and forwards each click to the cancel
 * callback.
 */
package ui.restaurant_compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class NoRippleClickable(
	private val cancel: () -> Unit,
) {
	@Composable
	operator fun invoke(modifier: Modifier) = modifier.clickable(
		interactionSource = remember { MutableInteractionSource() },
		indication = null,
		onClick = { cancel() }
	)
}
