/*
 * Star-rating callback that stores the chosen rating and opens the modal sheet when the sheet is
 * not yet expanded.
 */
package ui.user.orders

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.common.ModalSheetState
import ui.common.ModalState

class StarRatingChanged(
    private val starRating: MutableState<Int?>,
    private val modalState: ModalSheetState,
    private val scope: CoroutineScope
) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        starRating.value = rating
        // The show is launched in the given scope because this callback is not suspending, and it
        // is skipped when the sheet is already expanded.
        if (modalState.currentValue != ModalState.Expanded) {
            scope.launch(block = ShowModalSheet(modalState))
        }
    }
}
