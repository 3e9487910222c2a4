package ui.common.forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

// Stores the measured height so it can be read later
class BringUpToButtonSize(private val height: MutableState<Float>) : (IntSize) -> Unit {
    /**
     * Only the height is kept, as a float; the width is ignored.
     */
    override fun invoke(size: IntSize) {
        height.value = size.height.toFloat()
    }
}
