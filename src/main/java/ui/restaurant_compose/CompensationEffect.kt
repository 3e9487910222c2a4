/*
 * Turns each new compensation load state into UI state. A loaded value opens a compensation dialog
 * and a failure shows its message as a snackbar; both then send LoadCompensationReset so the state
 * returns to null. A null state with a pending compensation id sends LoadCompensation for it.
 * Loading clears that id, so returning to null after the reset does not request it again.
 */
package ui.restaurant_compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import api.BistroError
import app.send
import common.getMessage
import core.RestaurantMsg
import functional.State
import model.RestaurantCompensation

class CompensationEffect(
    private val restaurantCompensation: State<BistroError, RestaurantCompensation>?,
    private val dialog: MutableState<RestaurantDetailDialog?>,
    private val snack: MutableState<String?>,
    private val context: Context,
    private val compensation: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        // Keyed on the state, so the block reruns only when a state unequal to the previous one
        // arrives.
        LaunchedEffect(restaurantCompensation) {
            when (restaurantCompensation) {
                is State.Content -> {
                    dialog.value = RestaurantDetailDialog.CompensationDialog(restaurantCompensation.value)
                    send(RestaurantMsg.LoadCompensationReset)
                }

                is State.Failure -> {
                    snack.value = restaurantCompensation.value.getMessage(context)
                    send(RestaurantMsg.LoadCompensationReset)
                }

                is State.Loading -> {
                    compensation.value = null
                }

                // Null means idle: a load starts only if a compensation id is waiting.
                null -> {
                    compensation.value?.let { id ->
                        send(RestaurantMsg.LoadCompensation(id))
                    }
                }
            }
        }
    }
}
