/*
 * Reacts to the result of a reorder request, whose value is a restaurant id paired with a delivery
 * locality. On success it starts the home activity with a cleared stack, opens that restaurant's
 * detail in reorder mode and finishes the current screen. On failure it picks one of three
 * reactions: a reorder error dialog, an unexpected-error dialog, or a snackbar. The progress
 * dialog is updated from the result in every case, including null.
 */
package ui

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.ErrorCodes
import api.BistroError
import api.isErrorCode
import app.send
import common.activity
import common.dialog
import common.getMessage
import common.shouldShowUnExceptedDialog
import common.showBy
import common.showUnExceptedDialog
import common.snackbarResumed
import common.finish
import common.string
import core.UserMsg
import functional.State
import kotlin.Pair
import model.DeliveryLocality
import model.RestaurantId
import model.RestaurantLocality
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.OrderDetailBinding
import ui.restaurant_compose.startRestaurantDetailCompose

class OrderDetailStateCallback(
    private val layout: CoordinatorLayout,
    private val restaurantName: String?,
    private val orderId: String,
    private val binding: OrderDetailBinding,
    private val dialog: AlertDialog
) : (State<BistroError, Pair<RestaurantId, DeliveryLocality>>?) -> Unit {
    override fun invoke(result: State<BistroError, Pair<RestaurantId, DeliveryLocality>>?) {
        when (result) {
            is State.Content -> {
                // Starts home first, so the restaurant detail opens above it, then closes this
                // screen.
                layout.context.startHomeActivityClear()
                layout.activity.startRestaurantDetailCompose(
                    result.value.first,
                    restaurantName.orEmpty(),
                    result.value.second.toRestaurantLocality(),
                    fromReorder = true
                )
                layout.finish()
            }
            is State.Failure -> {
                when {
                    // The server message is used when present. For a null or blank message, the
                    // reorder_error_message string is shown instead.
                    result.value.isErrorCode(ErrorCodes.checkoutReorderFailed) -> {
                        layout.context.dialog(
                            layout.string(R.string.reorder_error_title),
                            (result.value as BistroError.ErrorCode).message.takeUnless { it.isNullOrBlank() }
                                ?: layout.string(R.string.reorder_error_message),
                            positiveText = layout.string(R.string.reorder_ok)
                        )
                        // Reloads the order detail after a failed reorder.
                        send(UserMsg.LoadOrderDetail(orderId))
                    }
                    // Errors that are neither a reorder failure nor flagged for the unexpected
                    // dialog fall through to a snackbar with their message.
                    result.value.shouldShowUnExceptedDialog() -> {
                        result.value.showUnExceptedDialog(layout.context)
                    }
                    else ->
                        binding.coordinator.snackbarResumed(result.value.getMessage(layout.context))
                }
            }
            else -> Unit
        }
        // Runs after the when block for every result, so the dialog follows loading, content and
        // failure alike.
        dialog.showBy(result)
    }
}
