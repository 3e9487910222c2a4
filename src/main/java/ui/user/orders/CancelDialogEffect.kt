package ui.user.orders

import androidx.compose.runtime.MutableState
import api.BistroError
import functional.State
import model.PlannedOrderState
import model.TrackedOrder

/**
 * Shows the cancel dialog if the tracked order is canceled.
 *
 * Expects the detail state to be Content.
 */
suspend fun showCancelDialogIfCanceled(
    trackedDetail: State<BistroError, TrackedOrder>,
    showCancelDialog: MutableState<Pair<String?, String?>?>,
) {
    // Throws ClassCastException unless the state is Content, so callers must check it before
    // calling.
    if ((trackedDetail as State.Content).value.state == PlannedOrderState.Canceled) {
        // For any other order state the dialog value is left unchanged.
        showCancelDialog.value = trackedDetail.value.stateDescription to trackedDetail.value.reasonText
    }
}
