/*
 * Builds a clickable modifier with no indication, so taps run the callback without a ripple. The
 * interaction source is remembered so it survives recomposition, which means invoke must run
 * inside composition.
 */
package ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableModifier(private val onClick: () -> Unit) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = NoRippleClickAction(onClick)
        )
    }
}
