/*
 * Gives Boolean transitions an Int animation spec: an 80 ms tween, the same whichever segment
 * runs.
 */
package ui.common.forms

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal object LabelFontSizeSpec {
    @Composable
    operator fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Int> {
        return tween(80)
    }
}
