/*
 * Coroutine block that shows the given modal sheet; StarRatingChanged launches it when a star is
 * picked.
 */
package ui.user.orders

import kotlinx.coroutines.CoroutineScope
import ui.common.ModalSheetState

class ShowModalSheet(private val modalState: ModalSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        modalState.show()
    }
}
