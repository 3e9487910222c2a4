package ui.common.forms

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

// True when the keyboard height matches the current insets and the keyboard is visible
class BringUpToButtonFullyOpened(
    private val keyboardState: State<Int>,
    private val animationState: State<WindowInsets>,
    private val density: Density,
    private val isVisible: State<Boolean>
) : () -> Boolean {
    /**
     * Both sides are pixels, since getBottom takes density; keyboardState must hold the final
     * keyboard height in pixels for this to match.
     */
    override fun invoke(): Boolean =
        keyboardState.value == animationState.value.getBottom(density) && isVisible.value
}
