/*
 * Size callback that copies a measured height into the first slot of the shared bottom-sheet
 * height tuple.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import functional.Quinque

class FirstHeightSetter(private val bottomSheetHeights: MutableState<Quinque<Int, Int,
    Int, Int, Int>>) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Assigning a new copied value lets observers of the state see the change and leaves the
        // other four slots as they are.
        bottomSheetHeights.value = bottomSheetHeights.value.copy(first = size.height)
    }
}
