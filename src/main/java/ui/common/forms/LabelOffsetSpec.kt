/*
 * Gives Boolean transitions a Dp animation spec: an 80 ms tween, the same in both directions
 * because the segment is never read.
 */
package ui.common.forms

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal object LabelOffsetSpec {
    @Composable
    operator fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Dp> {
        return tween(80)
    }
}
