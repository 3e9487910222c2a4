/*
 * Coroutine block that writes the keyboard height into the quinque slot of the shared bottom-sheet
 * height tuple, capping it at 300.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState
import functional.Quinque
import kotlinx.coroutines.CoroutineScope

class ApplyKeyboardHeight(
    private val bottomSheetHeights: MutableState<Quinque<Int, Int, Int, Int, Int>>,
    private val keyboardHeight: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, a height of 420 is stored as 300, while 250 is stored unchanged.
        bottomSheetHeights.value = bottomSheetHeights.value.copy(
            quinque = keyboardHeight.coerceAtMost(300)
        )
    }
}
