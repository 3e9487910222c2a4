/*
 * Cart button padding as a Dp: WithValue holds any amount, Reset is 0.dp, and Empty is
 * -Int.MAX_VALUE dp.
 */
package ui.restaurant_compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed interface CartButtonPadding {
    object Empty : CartButtonPadding {
        override val value = (-Int.MAX_VALUE).dp
    }
    data class WithValue(override val value: Dp) : CartButtonPadding
    object Reset : CartButtonPadding {
        override val value = 0.dp
    }

    val value: Dp
}
