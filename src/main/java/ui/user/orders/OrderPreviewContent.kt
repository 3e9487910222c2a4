package ui.user.orders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import api.BistroError
import functional.State
import model.TrackedOrder

/**
 * Adapter composable for list preview.
 *
 * Expects the state to be Content and shows its order.
 *
 * @param trackedDetail Order data in functional state
 */
fun orderPreviewContent(
    trackedDetail: State<BistroError, TrackedOrder>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    ListPreview((trackedDetail as State.Content).value)
}
