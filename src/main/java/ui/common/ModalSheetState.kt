/*
 * Wraps Compose swipeable state with the three ModalState targets and the default swipe animation.
 * Each of show, showHalf and hide suspends while animating, and logs any exception, tagged with
 * its method name, instead of throwing it.
 */
package ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import app.logCrash

@OptIn(ExperimentalMaterialApi::class)
class ModalSheetState @OptIn(ExperimentalMaterialApi::class) constructor(
    initialValue: ModalState
) : SwipeableState<ModalState>(
    initialValue = initialValue,
    animationSpec = SwipeableDefaults.AnimationSpec
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun show() {
        try {
            animateTo(ModalState.Expanded)
        } catch (e: Exception) {
            logCrash(BistroSheetException("show", e))
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    suspend fun showHalf() {
        try {
            animateTo(ModalState.HalfExpanded)
        } catch (e: Exception) {
            logCrash(BistroSheetException("showHalf", e))
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    suspend fun hide() {
        try {
            animateTo(ModalState.Hidden)
        } catch (e: Exception) {
            logCrash(BistroSheetException("hide", e))
        }
    }
}
