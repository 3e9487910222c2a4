/*
 * Shows the DSA error's message, resolved to a string through the context, as a snackbar and
 * suspends while it is shown; it does nothing when the error or its message is null.
 */
package ui.restaurant_compose

import android.content.Context
import androidx.compose.material.SnackbarHostState
import api.BistroError
import shared.value

internal suspend fun showDsaErrorSnackbar(dsaError: BistroError.DsaErrorMessage?, snackbarHostState: SnackbarHostState, context: Context,) {
    dsaError?.errorMessage?.let {
        snackbarHostState.showSnackbar(it.value(context))
    }
}
