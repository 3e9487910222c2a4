/*
 * Shows a payment error's message in a snackbar and then clears errorShowed. Since showSnackbar
 * suspends until the snackbar is dismissed or times out, the state is cleared only after it leaves
 * the screen.
 */
package ui

import android.content.Context

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState

import common.getMessage

import model.OrderState

suspend fun showPaymentError(
    snackbarHostState: SnackbarHostState,
    error: OrderState.PlatbaError,
    context: Context,
    errorShowed: MutableState<OrderState.PlatbaError?>
) {
    val msg = error.e.getMessage(context)
    snackbarHostState.showSnackbar(msg)
    errorShowed.value = null
}
