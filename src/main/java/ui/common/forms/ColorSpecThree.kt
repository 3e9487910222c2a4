/*
 * Gives Boolean transitions a Color animation spec: a default spring, the same for every segment
 * because the receiver is never read.
 */
package ui.common.forms

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ColorSpecThree {
    @Composable
    operator fun Transition.Segment<Boolean>.invoke(): SpringSpec<Color> {
        return spring()
    }
}
